/*
 * Binds each bet tag: the role image comes from the item's drawable, and an amount badge is shown
 * only when the amount text is non-empty. The badge image is chosen by matching that text against
 * four fixed labels.
 */
package app.fenvavio;

import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.WulinBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 下注标签列表适配器
 */
public class WulinTagAdapter extends BaseListAdapter<WulinBetInfo> {

    public WulinTagAdapter(List<WulinBetInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wulin_tag;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WulinBetInfo item) {
        ImageView role = holder.getImageView(R.id.iv_item_wulin_tag_role);
        role.setImageResource(item.getDrawableId());

        // Null and "" both count as having no amount and hide the badge.
        boolean hasAmount = item.getAmount() != null && !item.getAmount().isEmpty();
        ImageView amount = holder.getImageView(R.id.iv_item_wulin_tag_amount);
        amount.setVisibility(hasAmount ? View.VISIBLE : View.GONE);

        if (hasAmount) {
            // 按金额文字选择对应面额的标签图片
            String value = item.getAmount();
            // Each branch needs both the hash and the exact text to match. The hash is a cheap
            // first check, and equals confirms it, because different strings can share a hash.
            int hash = value.hashCode();
            if (hash == 68552 && value.equals("10万")) {
                amount.setImageResource(R.drawable.ivp_game_wulin_bet_tag_100k);
            } else if (hash == 21494 && value.equals("1万")) {
                amount.setImageResource(R.drawable.ivp_game_wulin_bet_tag_10k);
            } else if (hash == 22958 && value.equals("5千")) {
                amount.setImageResource(R.drawable.ivp_game_wulin_bet_tag_5k);
            } else if (hash == 22834 && value.equals("1千")) {
                // Text matching none of the four labels sets no image here, though the badge stays
                // visible.
                amount.setImageResource(R.drawable.ivp_game_wulin_bet_tag_1k);
            }
        }
    }
}
