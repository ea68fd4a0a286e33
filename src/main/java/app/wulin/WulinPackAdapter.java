/*
 * Binds store pack entries into rows and keeps a single selected index. setSelectedPosition
 * records the new index and asks for rebinds of the old and new rows. bindData shows the choice
 * through View.setSelected, which a state-list background turns into a highlight.
 */
package app.wulin;

import com.welvidor.natives.ivp.common.bean.WulinStoreRaw;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 武林商店礼包列表，单选：选中的条目高亮
 */
public class WulinPackAdapter extends BaseListAdapter<WulinStoreRaw.FruitGift> {

    /**
     * -1 means nothing is selected. The selection is stored as an index only, so it does not move
     * when items are inserted or removed.
     */
    private int selectedPosition = -1;

    public WulinPackAdapter(List<WulinStoreRaw.FruitGift> data) {
        super(data);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Rebinding the old row is what clears its highlight. Passing -1 clears the selection and
        // refreshes only the previous row.
        if (old >= 0) notifyItemChanged(old);
        if (position >= 0) notifyItemChanged(position);
    }

    public boolean isPositionSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wulin_pack;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WulinStoreRaw.FruitGift item) {
        holder.itemView.setSelected(isPositionSelected(position));
        holder.getTextView(R.id.tv_wulin_pack_name).setText(item.getGiftName());
        holder.getTextView(R.id.tv_wulin_pack_price).setText(String.valueOf(item.getGiftPrice()));
        // Price and count are shown as raw numbers, with the count prefixed by "x", so 3 gives
        // "x3".
        holder.getTextView(R.id.tv_wulin_pack_num).setText("x" + item.getGiftNum());
    }
}
