/*
 * Binds one PK match to each row, with the sender on the left and the receiver on the right. Each
 * row gets a trapezoid view with both large avatars, a score view, small avatars, and room names
 * with level icons. Tapping a side of the trapezoid opens the room whose id comes from that side
 * of the match's pkId.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.widget.PkScoreView;
import com.welvidor.natives.ivp.widget.TrapezoidView;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import dalnelin.BitmapHelper;

import java.util.List;

import app.util.BonusCodes;
import app.util.RouteNavigator;
import app.util.ScreenUtils;

public class PKAdapter extends BaseListAdapter<PkListResponse.ListBean> {
    public int mHostLevelSize;

    public PKAdapter(List<PkListResponse.ListBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // bindData sizes the level icons with this 8 dp value, which stays 0 until this method has
        // run.
        mHostLevelSize = ScreenUtils.dp2px(mContext, 8);
        return R.layout.item_pk;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position,
                         PkListResponse.ListBean item) {
        TrapezoidView tvSurface = holder.getView(R.id.trapezoidView_item_pk);
        PkScoreView pkScoreView = holder.getView(R.id.score_item_pk);
        final ImageView ivAvatarLeft = holder.getImageView(R.id.iv_item_pk_avatar_left);
        final ImageView ivAvatarRight = holder.getImageView(R.id.iv_item_pk_avatar_right);
        final TextView tvNickLeft = holder.getTextView(R.id.tv_item_pk_nick_a);
        final TextView tvNickRight = holder.getTextView(R.id.tv_item_pk_nick_b);
        final PkListResponse.ListBean.InfoBean sendInfo = item.getSendInfo();
        final PkListResponse.ListBean.InfoBean recvInfo = item.getRecvInfo();
        tvSurface.setHostAvatar(sendInfo.getMobileLiveAvatar(), recvInfo.getMobileLiveAvatar());
        pkScoreView.setScore(item.getSendScore(), item.getRecvScore());
        BitmapHelper.loadImage(mContext, ivAvatarLeft, sendInfo.getPhoneAvatar());
        BitmapHelper.loadImage(mContext, ivAvatarRight, recvInfo.getPhoneAvatar());
        tvNickLeft.setText(sendInfo.getRoomName());
        tvNickRight.setText(recvInfo.getRoomName());

        // getDrawable may give null, and null is kept so that the nickname simply shows no level
        // icon.
        Drawable levelLeft = androidx.core.content.ContextCompat
                .getDrawable(mContext, BonusCodes.getLevelIconRes(sendInfo.getLevel()));
        if (levelLeft != null) {
            levelLeft.setBounds(0, 0, mHostLevelSize, mHostLevelSize);
        }
        Drawable levelRight = androidx.core.content.ContextCompat
                .getDrawable(mContext, BonusCodes.getLevelIconRes(recvInfo.getLevel()));
        if (levelRight != null) {
            levelRight.setBounds(0, 0, mHostLevelSize, mHostLevelSize);
        }
        // The left icon sits before the sender's name and the right icon after the receiver's
        // name, mirroring the two sides.
        tvNickLeft.setCompoundDrawablesWithIntrinsicBounds(levelLeft, null, null, null);
        tvNickRight.setCompoundDrawablesWithIntrinsicBounds(null, null, levelRight, null);
        // The pkId is split on "-" with the left side first, so "123-456" opens room 123 from the
        // left and 456 from the right. An id without "-" gives a one-element array, and a right
        // tap then throws ArrayIndexOutOfBoundsException.
        String[] strings = item.getPkId().split("-");
        tvSurface.setOnTrapezoidListener(new TrapezoidView.OnTrapezoidListener() {
            @Override
            public void onClickLeft() {
                RouteNavigator.toRoom(strings[0]);
            }

            @Override
            public void onClickRight() {
                RouteNavigator.toRoom(strings[1]);
            }
        });
    }
}
