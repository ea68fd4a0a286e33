/*
 * Binds return-dialog prize rows: an icon chosen from prizeIcons by the prize type, and the prize
 * description.
 */
package app.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;
import com.yunshang.play17.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class ReturnPrizeAdapter extends BaseListAdapter<ReturnEvent.ReturnPrizeBean> {

    /**
     * Indexed by type minus one, so types 1 to 5 map to entries 0 to 4.
     */
    @DrawableRes
    public int[] prizeIcons = new int[] {
            R.drawable.dialog_return_gift_exp,
            R.drawable.dialog_return_gift_token,
            R.drawable.dialog_return_gift_conch,
            R.drawable.dialog_return_gift_coin,
            R.drawable.dialog_return_gift_badge,
    };

    public ReturnPrizeAdapter(List<ReturnEvent.ReturnPrizeBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_return_dialog;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReturnEvent.ReturnPrizeBean item) {
        ImageView ivPrize = holder.getImageView(R.id.iv_item_return_prize);
        TextView tvPrize = holder.getTextView(R.id.tv_item_return_prize);
        int type = item.getType();
        // Type 3, for example, uses prizeIcons[2]. Types outside 1 to 5 set no image, while the
        // description is always set.
        if (type > 0 && type < 6) {
            ivPrize.setImageResource(prizeIcons[type - 1]);
        }
        tvPrize.setText(item.getDesc());
    }
}
