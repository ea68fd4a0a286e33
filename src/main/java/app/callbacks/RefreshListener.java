/*
 * Callback fired when a refresh is requested; it carries no arguments.
 */
package app.callbacks;

public interface RefreshListener {

    void onRefresh();
}
