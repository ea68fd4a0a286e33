/*
 * Fills list rows for a list of IMFollowInfo entries, reusing inflated rows through a ViewHolder
 * kept in each view's tag. Each row shows the followed user's avatar and nickname, a marker when
 * the entry is flagged as defriended, and level badges. Authenticated users get an authentication
 * badge in the rich-level slot with the VIP slot cleared; other users get a VIP badge when their
 * VIP value is above 0, plus a rich-level badge. The list is held by reference, so changes the
 * caller makes to it show on the next redraw.
 */
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.util.BonusCodes;

import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.qcloud.timchat.model.IMFollowInfo;

import dalnelin.BitmapHelper;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
    public Context context;
    /**
     * The caller's list itself, not a copy.
     */
    public List<IMFollowInfo> mList;
    @LayoutRes
    public int mLayoutRes;

    public ContactAdapter(Context context, List<IMFollowInfo> mList,
                          @LayoutRes int mLayoutRes) {
        super();
        this.context = context;
        this.mList = mList;
        this.mLayoutRes = mLayoutRes;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public IMFollowInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(mLayoutRes, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        IMFollowInfo data = getItem(position);
        initializeViews(data, (ViewHolder) convertView.getTag());
        return convertView;
    }


    /**
     * Every branch sets both badge views and the marker's visibility, so a recycled row never
     * keeps badges or markers from its previous item.
     */
    private void initializeViews(IMFollowInfo imFollowInfo, ViewHolder holder) {

        FollowInfo followInfo = imFollowInfo.getFollowInfo();
        BitmapHelper.loadImageNoAnimation(context, holder.ivAvatar, followInfo.getImageUrl());

        if (imFollowInfo.isDefriend()) {
            holder.ivDefriend.setVisibility(View.VISIBLE);
        } else {
            holder.ivDefriend.setVisibility(View.GONE);
        }

        holder.tvNick.setText(followInfo.getNickName());

        // Only the value 1 counts as authenticated; its badge comes from getLevel rather than the
        // rich level.
        if (followInfo.getIsAuthentication() == 1) {
            holder.ivRichLevel.setImageResource(BonusCodes.getAuthLevelRes(followInfo.getLevel()));
            holder.ivVipLevel.setImageDrawable(null);
        } else {
            // A VIP value of 0 or less clears the VIP slot.
            if (followInfo.getVip() > 0) {
                holder.ivVipLevel.setImageResource(BonusCodes.getVipLevelRes(followInfo.getVip()));
            } else {
                holder.ivVipLevel.setImageDrawable(null);
            }
            holder.ivRichLevel.setImageResource(BonusCodes.getRichLevelRes(followInfo.getRichLevel()));
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder {

        public ImageView ivAvatar;
        public ImageView ivDefriend;
        public TextView tvNick;
        public ImageView ivVipLevel;
        public ImageView ivRichLevel;


        public ViewHolder(View convertView) {

            ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            ivDefriend = (ImageView) convertView.findViewById(R.id.iv_defriend);
            tvNick = (TextView) convertView.findViewById(R.id.tv_nick);
            ivVipLevel = (ImageView) convertView.findViewById(R.id.iv_vip_level);
            ivRichLevel = (ImageView) convertView.findViewById(R.id.iv_rich_level);


        }
    }

}
