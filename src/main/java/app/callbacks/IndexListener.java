/*
 * Callback reporting which index the user selected.
 */
package app.callbacks;

public interface IndexListener {

    void onSelected(int index);
}
