/*
 * Callback pair: one takes a status code with its text, the other a plain message.
 */
package app.callbacks;

public interface ResultListener {

    void onResult(int status, String msg);

    void onMessage(String message);
}
