/*
 * Fills one item_wulin_bet_role row per WulinBetInfo in the list. For each row it sets the role
 * image from the item's drawable id, then shows either the amount in a red circle or the mask
 * image, never both.
 */
package game.wulin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.WulinBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class WulinBetAdapter extends BaseListAdapter<WulinBetInfo> {

    public WulinBetAdapter(List<WulinBetInfo> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wulin_bet_role;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WulinBetInfo item) {
        ImageView ivRole = holder.getImageView(R.id.iv_wulin_bet_role);
        ImageView ivRoleMask = holder.getImageView(R.id.iv_wulin_bet_role_mask);
        TextView tvRoleAmount = holder.getTextView(R.id.tv_wulin_bet_role);
        ivRole.setImageResource(item.getDrawableId());
        // A null or empty amount counts as no amount: the mask shows and the text hides. Each
        // branch sets both views, so a row never keeps a state from an earlier bind.
        if (item.getAmount() != null && !item.getAmount().isEmpty()) {
            tvRoleAmount.setText(item.getAmount());
            tvRoleAmount.setBackgroundResource(R.drawable.bg_color_red_circle);
            tvRoleAmount.setVisibility(View.VISIBLE);
            ivRoleMask.setVisibility(View.GONE);
        } else {
            tvRoleAmount.setVisibility(View.GONE);
            ivRoleMask.setVisibility(View.VISIBLE);
        }
    }
}
