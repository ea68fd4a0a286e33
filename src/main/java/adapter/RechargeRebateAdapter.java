/*
 * Shows recharge rebate tiers and passes collect-button taps to an OnRebateClickListener. The
 * listener can be set through the setter or the public field, and is read when the tap happens.
 */
package adapter;

import android.view.View;

import com.welvidor.natives.ivp.chatroom.entity.RechargeRebateItem;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * Recharge rebate tiers: icon, conch amount and the VIP level each tier needs. A tap on the
 * collect button is handed to the listener with the tier position.
 */
public class RechargeRebateAdapter extends BaseListAdapter<RechargeRebateItem> {

    public OnRebateClickListener onRebateClickListener;

    public RechargeRebateAdapter(List<RechargeRebateItem> data) {
        super(data);
    }

    public void setOnRebateClickListener(OnRebateClickListener listener) {
        onRebateClickListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recharge_rebate;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RechargeRebateItem data) {
        // getIcon must return a drawable resource id.
        holder.getImageView(R.id.iv_item_recharge_rebate_icon).setImageResource(data.getIcon());
        // An amount of 500 shows as "x500".
        holder.getTextView(R.id.tv_item_recharge_rebate_amount).setText("x" + data.getConchAmount());
        // A level of 3 shows as "VIP3".
        holder.getTextView(R.id.tv_item_recharge_rebate_vip).setText("VIP" + data.getVip());
        // The click listener is replaced on every bind. It reports the position this row was bound
        // with, not holder.getAdapterPosition as the base item click does.
        holder.getButton(R.id.btn_item_recharge_rebate_collect).setOnClickListener(v -> {
            // Taps made while no listener is set are ignored.
            if (onRebateClickListener != null) {
                onRebateClickListener.onRebateClick(v, position);
            }
        });
    }

    public interface OnRebateClickListener {
        void onRebateClick(View view, int position);
    }
}
