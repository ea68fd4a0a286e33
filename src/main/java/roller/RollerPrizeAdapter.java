/*
 * Binds each prize into a grid cell showing its icon and its num value. A null entry, such as an
 * inner slot produced by reorderPrizes, returns early and leaves the cell's views as they were.
 */
package roller;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class RollerPrizeAdapter extends BaseListAdapter<RollerInfoResponse.DataBean.PrizeBean> {

    public RollerPrizeAdapter(List<RollerInfoResponse.DataBean.PrizeBean> prize) {
        super(prize);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_roller_prize;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RollerInfoResponse.DataBean.PrizeBean prizeBean) {
        if (prizeBean == null) return;
        ImageView iconImage = holder.getImageView(R.id.iv_item_roller_prize);
        TextView nameTextView = holder.getTextView(R.id.tv_item_roller_prize);
        // An id of 0 clears the icon first, and loadPrizeIcon is still called with 0 afterwards.
        if (prizeBean.getId() == 0) {
            iconImage.setImageDrawable(null);
        }
        RollerPrizeUtil.loadPrizeIcon(mContext, iconImage, prizeBean.getId());
        nameTextView.setText(prizeBean.getNum());
    }
}
