/*
 * Grid adapter that shows one emoticon per cell, where each list entry is a drawable resource id
 * set as that cell's background. The list is swapped through setData, which also triggers a
 * redraw. EmotionPagerAdapter creates one of these per page and feeds it that page's ids.
 */
package app.chatroom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {


    /**
     * Drawable resource ids in display order; null until setData is called, which getCount treats
     * as an empty grid.
     */
    public List<Integer> data;

    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        // Only a fresh cell is inflated and tagged with a ViewHolder, so the tag lookup below
        // works for both new and recycled cells.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(parent.getContext(), R.layout.ivp_common_room_emotion_item, null);
            viewHolder.icon = view.findViewById(R.id.qv_fview_imgview_item);

            view.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) view.getTag();
        // Each entry must be a valid drawable id, and it is applied as the background rather than
        // as the image.
        viewHolder.icon.setBackgroundResource(data.get(position));
        return view;
    }

    public class ViewHolder {
        public ImageView icon;
    }
}
