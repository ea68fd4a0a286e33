/*
 * Shows the live room game grid with one cell per ShakeItemBean, using the icon and name of its
 * ShakeActiveBean. Each bind first resizes the cell through adjustItemHeight and then picks the
 * icon. Four type values map to bundled drawables, any other type loads the bean's icon URL, and a
 * null URL shows the coming-soon drawable.
 */
package app.chatroom.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import app.util.Logger2;
import app.util.ScreenUtils;

/**
 * <p>功能描述： 直播间游戏适配器</p>
 */
public class ShakeGameAdapter extends BaseListAdapter<ShakeItemBean> {

    public float itemHeight;

    public ShakeGameAdapter(List<ShakeItemBean> data) {
        super(data);
        // getItemCount here reflects the list just passed to the superclass.
        Logger2.debug("count: " + getItemCount());
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_live_game;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ShakeItemBean item) {
        adjustItemHeight(holder);
        ImageView ivGameIcon = holder.getImageView(R.id.iv_item_live_game_icon);
        TextView tvNick = holder.getTextView(R.id.tv_item_live_game_name);
        ShakeResponse.ShakeActiveBean bean = item.getShakeActiveBean();
        String gameIconUrl = bean.getIcon();
        int gameType = bean.getType();
        // A value of 0 means no bundled icon matched. Only types 66, 8, 6 and 7 change it.
        int localResId = 0;
        switch (gameType) {
            case 66:
                localResId = R.drawable.icon_live_game_roller;
                break;
            case 8:
                localResId = R.drawable.icon_live_game_cc;
                break;
            case 6:
                localResId = R.drawable.ivp_chatroom_shake_top_niu;
                break;
            case 7:
                localResId = R.drawable.icon_live_game_liao;
                break;
        }
        if (localResId != 0) {
            ivGameIcon.setImageResource(localResId);
        } else {
            // Only null leads to the coming-soon image. An empty URL string is still handed to the
            // loader.
            if (gameIconUrl == null) {
                ivGameIcon.setImageResource(R.drawable.icon_live_game_coming);
            } else {
                BitmapHelper.loadImageNoAnimation(mContext, ivGameIcon, gameIconUrl);
            }
        }

        tvNick.setText(bean.getName());
    }

    /**
     * The cell height is the screen width scaled by 50/59 and split across rows of four cells,
     * then capped at 24dp plus 90dp. For example, a width of 1080 gives (int) 915.25 = 915. With 6
     * items, 6 % 4 is not 0, so there are 6 / 4 + 1 = 2 rows and 915 / 2 = 457 px, and the smaller
     * of that and the dp cap is used.
     */
    private void adjustItemHeight(RecyclerViewHolder holder) {
        // 游戏item 图片宽高为59： 50
        int itemHeight = (int) (ScreenUtils.getScreenWidth(mContext) / 59f * 50) / (getItemCount() % 4 == 0 ? getItemCount() / 4 : getItemCount() / 4 + 1);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int minHeight = ScreenUtils.dp2px(mContext, 24f)
                + ScreenUtils.dp2px(mContext, 90f);
        // Despite its name, minHeight acts as the upper bound here, because Math.min keeps
        // whichever value is smaller.
        int height = Math.min(minHeight, itemHeight);
        params.height = height;
    }

}
