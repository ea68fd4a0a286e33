/*
 * Binds each bet option to an image, using the item's drawable as the background and the selected
 * state to mark the one chosen position. setSelectedIndex moves that mark and refreshes the old
 * and new rows.
 */
package app.fenvavio;

import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.WulinBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 下注选项图片适配器，同一时间只选中一项
 */
public class WulinBetAdapter extends BaseListAdapter<WulinBetInfo> {
    /**
     * -1 means no option is selected.
     */
    public int selectedIndex = -1;

    public WulinBetAdapter(List<WulinBetInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.common_imageview;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WulinBetInfo item) {
        ImageView imageView = holder.getImageView(R.id.imageview);
        imageView.setSelected(isSelected(position));
        imageView.setBackgroundResource(item.getDrawableId());
    }

    public boolean isSelected(int index) {
        return selectedIndex == index;
    }

    public void setSelectedIndex(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;
        // Redraws the previous row so it loses its highlight; with no earlier selection, there is
        // nothing to redraw.
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        notifyItemChanged(selectedIndex);
    }
}
