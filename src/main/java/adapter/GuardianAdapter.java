/*
 * Lists guardians and always adds one footer row after them. getItemCount reserves the extra slot,
 * getItemViewType marks it as the footer, and onBindViewHolder binds the footer itself, so only
 * real items reach bindData.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.chatroom.entity.GuardianResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 守护列表，末尾一行是"召唤守护"按钮
 */
public class GuardianAdapter extends BaseListAdapter<GuardianResponse.ListBean> {

    /**
     * Normal rows use type 0, so only this value picks the footer layout.
     */
    private static final int TYPE_FOOTER = 1;

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    private OnFooterClickListener onFooterClickListener;

    public GuardianAdapter(List<GuardianResponse.ListBean> data) {
        super(data);
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        onFooterClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mData.size(). For example, with three guardians, positions 0 to
        // 2 are guardians and position 3 is the footer.
        return position == mData.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        // Always one more than the data, so an empty list still shows the footer by itself.
        return mData.size() + 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == TYPE_FOOTER ? R.layout.item_guardian_footer : R.layout.item_guardian;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The footer returns before super runs, so mData.get is never called with the out-of-range
        // index and the base item-click listener is never set on the footer.
        if (getItemViewType(position) == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(v -> {
                // A tap made before a listener is set does nothing.
                if (onFooterClickListener != null) onFooterClickListener.onFooterClick();
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, GuardianResponse.ListBean item) {
        holder.getTextView(R.id.tv_guardian_uid).setText(String.valueOf(item.getUid()));
        // The type is shown as its raw number.
        holder.getTextView(R.id.tv_guardian_type).setText(String.valueOf(item.getType()));
    }
}
