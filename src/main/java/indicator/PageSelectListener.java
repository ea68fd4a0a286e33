/*
 * Callback receiving the position of a newly selected item.
 */
package indicator;

public interface PageSelectListener {
    void onSelected(int position);
}
