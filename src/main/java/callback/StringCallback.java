/*
 * Callback interface that hands one string value to its implementer.
 */
package callback;

public interface StringCallback {
    void onValue(String text);
}
