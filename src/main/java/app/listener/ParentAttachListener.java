/*
 * Single callback, onAttach, whose argument is another ParentAttachListener.
 */
package app.listener;

public interface ParentAttachListener{
	void onAttach(ParentAttachListener listener);
}
