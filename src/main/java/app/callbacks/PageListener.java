/*
 * Callback reporting the new page number after a page change.
 */
package app.callbacks;

public interface PageListener {

    void onPageChanged(int page);
}
