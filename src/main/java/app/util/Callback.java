/*
 * Single-method listener signalling that some operation has finished.
 */
package app.util;

public interface Callback {
	void onComplete();
}
