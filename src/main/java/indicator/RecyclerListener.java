/*
 * Callback for item clicks, child clicks inside an item, and page selection, each identified by
 * position.
 */
package indicator;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerListener {
    void onItemClick(RecyclerView adapter, int position);

    void onItemChildClick(RecyclerView adapter, int position, int childPosition);

    void onPageSelected(int position);
}
