/*
 * Binds won gift items for a dialog list, one image and one count text per item.
 */
package app.fenvavio;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.WulinBetResult;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;
import java.util.Locale;

import app.util.BonusCodes;
import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class WulinWinAdapter extends BaseListAdapter<WulinBetResult.GiftsBean.ItemsBean> {

    public WulinWinAdapter(List<WulinBetResult.GiftsBean.ItemsBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_wulin_win;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WulinBetResult.GiftsBean.ItemsBean item) {
        ImageView bikini = holder.getImageView(R.id.iv_item_dialog_wulin_win);
        TextView count = holder.getTextView(R.id.tv_item_dialog_wulin_win);

        // BonusCodes maps the gift id to the drawable shown for that gift.
        bikini.setImageResource(BonusCodes.imageForGift(item.getGiftId()));
        count.setText(String.format(Locale.getDefault(), "", item.getNums()));
    }
}
