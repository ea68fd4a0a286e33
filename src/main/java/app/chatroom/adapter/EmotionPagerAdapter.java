/*
 * Adapter whose items are pages of emoticons: each item is a GridView filled by its own
 * EmotionAdapter with one sub-list of drawable ids. Recycled page views keep their grid and inner
 * adapter, and only the page data is replaced on each bind. Cell clicks inside any page are
 * forwarded to the one OnItemClickListener registered through setItemClickListener.
 */
package app.chatroom.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class EmotionPagerAdapter extends BaseAdapter {

    /**
     * One inner list of drawable ids per page; a null list yields zero pages.
     */
    public List<List<Integer>> pages;

    public EmotionPagerAdapter(List<List<Integer>> pages) {
        this.pages = pages;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.pager_emotion, null);
            viewHolder.gridView = convertView.findViewById(R.id.qv_fView_emo_window);
            // The inner adapter is created once per inflated page and fetched again later through
            // getAdapter, so the cast on the reuse path depends on this step.
            viewHolder.gridView.setAdapter(new EmotionAdapter());
            viewHolder.gridView.setSelector(R.drawable.ivp_common_list_item_selectable_background);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        EmotionAdapter gridAdapter = (EmotionAdapter) viewHolder.gridView.getAdapter();
        // Replacing the inner list also notifies the grid, so a reused page redraws with this
        // page's icons.
        gridAdapter.setData(pages.get(position));
        // Returning true for move events consumes them, so the grid does not scroll on a drag,
        // while down and up events still pass through and clicks keep working.
        viewHolder.gridView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        // The position passed on is the index inside this page's list, not an index across all
        // pages.
        viewHolder.gridView.setOnItemClickListener((adapterView, view, i, id) -> {// 表情监听事件
            if (listener != null) {
                listener.onItemClick(adapterView, view, i, id);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public GridView gridView;
    }

    /**
     * Read at click time, so setting it after pages are bound still takes effect; when it is null,
     * clicks are ignored.
     */
    public OnItemClickListener listener;

    public void setItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
