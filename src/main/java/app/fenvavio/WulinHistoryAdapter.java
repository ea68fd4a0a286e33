/*
 * Shows past draw results: each row gets a fruit icon chosen by the item's fruit id, plus a lucky
 * marker when luck is 1. Only the newest entry, and the second when it has the same serial, is
 * drawn selected.
 */
package app.fenvavio;

import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.HistoryLotteryInfoBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 历史开奖结果适配器
 */
public class WulinHistoryAdapter extends BaseListAdapter<HistoryLotteryInfoBean> {

    /**
     * Indexed by fruitId - 1, so fruit ids 1 to 9 map in order onto these nine selectors; id 1
     * uses the first.
     */
    public int[] fruitIcons = {
            R.drawable.selector_wulin_history_sds,
            R.drawable.selector_wulin_history_xf,
            R.drawable.selector_wulin_history_gj,
            R.drawable.selector_wulin_history_yg,
            R.drawable.selector_wulin_history_wxb,
            R.drawable.selector_wulin_history_se,
            R.drawable.selector_wulin_history_dfbb,
            R.drawable.selector_wulin_history_lhc,
            R.drawable.selector_wulin_history_dy
    };

    public WulinHistoryAdapter(List<HistoryLotteryInfoBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wulin_history;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HistoryLotteryInfoBean item) {
        ImageView fruit = holder.getImageView(R.id.iv_wulin_history_avatar);
        ImageView lucky = holder.getImageView(R.id.iv_wulin_history_lucky);

        // 第一项高亮；第二项与第一项同期时也高亮
        fruit.setSelected(false);
        // Recycled holders keep their old selected state, so it is cleared above before being set
        // only for the leading rows.
        if (position == 0) {
            fruit.setSelected(true);
        }
        // Position 1 implies the list holds at least two items. The second row is highlighted only
        // when its serial equals the first row's.
        if (position == 1 && mData.get(0).getSerial().equals(mData.get(1).getSerial())) {
            fruit.setSelected(true);
        }

        // fruitId must lie in 1 to 9, or the array lookup throws.
        fruit.setImageResource(fruitIcons[item.getFruitId() - 1]);
        // GONE also frees the marker's space when luck is not 1.
        lucky.setVisibility(item.getLuck() == 1 ? View.VISIBLE : View.GONE);
    }
}
