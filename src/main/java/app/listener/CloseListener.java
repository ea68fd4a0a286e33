/*
 * Single no-argument callback, onClose, which returns nothing.
 */
package app.listener;

public interface CloseListener{
	void onClose();
}
