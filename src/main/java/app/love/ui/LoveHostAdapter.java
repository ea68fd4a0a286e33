/*
 * Binds each LoveHostResponse.ListBean to an item_love_host row, filling the avatar, group name,
 * level badge, nickname, wear label, love value and expiry text. Wear and renew taps go to the
 * OnHostActionListener set through setListener. Avatar and nickname taps go through
 * openEmceeProfile. LoveTextUtils draws the level badge, and BaseListAdapter supplies mContext and
 * the row holder.
 */
package app.love.ui;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveHostResponse;
import com.welvidor.natives.ivp.sdk.R;

import app.util.ClickFilter;

import dalnelin.BitmapHelper;
import dalnelin.DalneLinImpl;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 我的环　宠主列表Adapter
 *
 */

public class LoveHostAdapter extends BaseListAdapter<LoveHostResponse.ListBean> {

    /**
     * Nullable until setListener is called. Each click handler checks it when the tap happens, so
     * taps before then are ignored and a listener set after binding still works.
     */
    public OnHostActionListener listener;

    public LoveHostAdapter(List<LoveHostResponse.ListBean> dataList) {
        super(dataList);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position,
            final LoveHostResponse.ListBean bean) {
        ImageView avatar = holder.getImageView(R.id.iv_item_love_host_avatar);
        TextView groupName = holder.getTextView(R.id.tv_item_love_group_name);
        TextView level = holder.getTextView(R.id.tv_item_love_host_level);
        TextView nickname = holder.getTextView(R.id.tv_item_love_host_nick);
        TextView wear = holder.getTextView(R.id.tv_item_love_host_wear);
        TextView loveValue = holder.getTextView(R.id.tv_item_host_love_value);
        TextView expire = holder.getTextView(R.id.tv_item_host_love_expire);
        TextView renew = holder.getTextView(R.id.tv_item_love_host_renew);

        BitmapHelper.loadImageNoAnimation(mContext, avatar, bean.getAvatar());

        String loveName = bean.getLoveName();
        // An empty or null name shows the placeholder text here. The level badge below is hidden
        // for an empty name by setAssetBackground.
        groupName.setText(TextUtils.isEmpty(loveName) ? "未设置" : loveName);
        LoveTextUtils.setAssetBackground(mContext, level, loveName, bean.getLoveLv());
        nickname.setText(
                Html.fromHtml(String.format(mContext.getString(R.string.love_host_format), bean.getNickname())));
        // Only isWear == 1 gets the cancel-wear label; any other value, including 0, gets the
        // endorse label.
        wear.setText(bean.getIsWear() == 1 ? "取消佩戴" : "为Ta代言");
        loveValue
                .setText(Html.fromHtml(String.format(mContext.getString(R.string.love_mine_value_format), bean.getLoveNum())));

        expire.setText(
                Html.fromHtml(String.format(mContext.getString(R.string.love_expire_format), bean.getEndTime())));

        // Handlers are replaced on every bind, so a recycled row never keeps the previous item's
        // position or bean. The listener receives the wear status as it was at bind time, not a
        // toggled value.
        wear.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWearChanged(position, bean.getIsWear());
            }
        });
        renew.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRenewClick(position);
            }
        });
        avatar.setOnClickListener(v -> openEmceeProfile(bean.getEmceeId()));
        nickname.setOnClickListener(v -> openEmceeProfile(bean.getEmceeId()));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_host;
    }

    /**
     * Returns early when ClickFilter flags a repeated tap, so a flagged tap on the avatar or
     * nickname never reaches enterRoomByIdInt.
     */
    private void openEmceeProfile(int emceeId) {
        if (ClickFilter.isDoubleClick()) {
            return;
        }
        DalneLinImpl.getInstance().enterRoomByIdInt(emceeId);
    }

    public void setListener(OnHostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner of the list. Positions are the adapter positions captured when the
     * row was bound, so the owner looks the item up itself.
     */
    public interface OnHostActionListener {

        void onWearChanged(int position, int status);

        void onRenewClick(int position);
    }
}
