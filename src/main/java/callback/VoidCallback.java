/*
 * Callback interface with a single no-argument, no-result action.
 */
package callback;

public interface VoidCallback {
    void run();
}
