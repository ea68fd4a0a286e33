/*
 * Binds the follow popup's list, which holds followed hosts and then previously watched hosts,
 * with a title row at the start of each section. The caller supplies the section sizes through
 * setFollowData and setWatchedData, and getView uses them to place and fill those title rows. Each
 * row shows the host's name, avatar and a live badge. Tapping a row enters that host's room and
 * dismisses the popup window passed in at construction.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import dalnelin.BitmapHelper;
import dalnelin.DalneLinImpl;

import java.util.List;

public class FocusAdapter extends BaseAdapter {

    public IvpMainActivity mContext;
    public List<FocusBean> mList;
    public PopupWindow mFocusWindow;
    /**
     * Besides being a count, this value is the index where the watched section starts, since
     * followed hosts occupy rows 0 to mFollowNum - 1.
     */
    public int mFollowNum; // 关注主播数
    public int mFollowLiveNum; // 关注正在直播的主播
    public int mFollowSize; // 列表关注人数
    public int mWatchedNum; // 看过主播数
    public int mWatchedLiveNum; // 看过正在直播的主播

    /**
     * The context must be an IvpMainActivity, or the cast throws ClassCastException. The list is
     * kept by reference, so clear() also empties the caller's list.
     */
    public FocusAdapter(Context context, List<FocusBean> data, PopupWindow focusWindow) {
        mContext = (IvpMainActivity) context;
        mList = data;
        mFocusWindow = focusWindow;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FocusBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views get a ViewHolder that stores itself as the view's tag in its constructor,
        // which is why a recycled convertView can be read back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_focus_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A title row appears at the first row of each section. For example, with mFollowNum = 3,
        // rows 0 and 3 show titles. With mFollowNum = 0, both tests land on row 0.
        if (position == 0 || position == mFollowNum) {
            holder.mLlTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }

        String mFollowTitle = parent.getContext().getResources().getString(R.string.imi_follow_title);
        String mWatchTitle = parent.getContext().getResources().getString(R.string.imi_watch_title);
        // When there are no followed hosts, row 0 is the watched title, because the else-if
        // matches position == mFollowNum == 0. Both formats take the live count first and the
        // total second.
        if (position == 0 && mFollowNum != 0) {
            holder.mTvTitle.setText(String.format(mFollowTitle, mFollowLiveNum, mFollowNum));
        } else if (position == mFollowNum) {
            holder.mTvTitle.setText(String.format(mWatchTitle, mWatchedLiveNum, mWatchedNum));
        }

        final FocusBean item = mList.get(position);
        holder.mTvName.setText(item.getNickName().trim());

        BitmapHelper.loadImageWithPlaceholder(mContext, holder.mIvAvatar, item.getImageUrl(),
                R.drawable.ivp_common_defualt_avatar_60);

        // Rows that are not live keep their content and hide the badge. Live recommended rows show
        // the badge but hide the content, and other live rows get the badge with a PC icon for
        // room type 1 or a mobile icon for type 9.
        if (item.getIsLive() == 0) { // 未直播
            holder.mLlItem.setVisibility(View.VISIBLE);
            holder.mLlType.setVisibility(View.GONE);
        } else {  // 直播
            holder.mLlType.setVisibility(View.VISIBLE);
            if (item.getIsRecommend() == 1) {
                holder.mLlItem.setVisibility(View.GONE);
            } else {
                holder.mLlItem.setVisibility(View.VISIBLE);
                holder.mTvType.setText("直播");
                holder.mLlType.setBackgroundResource(R.drawable.shape_live_follow);
                holder.mIvType.setVisibility(View.VISIBLE);
                if (item.getRoomType() == 1) { // pc
                    holder.mIvType.setImageResource(R.drawable.icon_focus_pc);
                } else if (item.getRoomType() == 9) {   // 手机
                    holder.mIvType.setImageResource(R.drawable.icon_focus_mobile);
                }
            }
        }

        // The listener is replaced on every bind so it captures this row's item. Type 1 enters by
        // room id and type 9 also passes the emcee id, where Integer.valueOf throws on non-numeric
        // text. Every other type only dismisses the popup.
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getRoomType() == 1) {   //pc
                    DalneLinImpl.getInstance().enterRoomById(item.getRoomId());
                } else if (item.getRoomType() == 9) {   //mobile
                    DalneLinImpl.getInstance().enterRoom(mContext, 9, item.getRoomId(),
                            Integer.valueOf(item.getEmceeId()), item.getMediaUrl()
                    );
                }
                mFocusWindow.dismiss();
            }
        });

        return convertView;
    }

    /**
     * Caches the row's subviews so that getView does not repeat findViewById on recycled rows.
     */
    public class ViewHolder {
        public View mView;
        public final TextView mTvName;
        public final View mLlItem;
        public final View mLlTitle;
        public final TextView mTvTitle;
        public final ImageView mIvAvatar;
        public final View mLlType;
        public final ImageView mIvType;
        public final TextView mTvType;

        public ViewHolder(View view) {
            mView = view;
            mView.setTag(this);

            mTvName = (TextView) mView.findViewById(R.id.tv_focus_name);
            mLlItem = mView.findViewById(R.id.ll_item);
            mLlTitle = mView.findViewById(R.id.ll_focus_title);
            mTvTitle = (TextView) mView.findViewById(R.id.tv_focus_title);
            mIvAvatar = (ImageView) mView.findViewById(R.id.iv_focus_avatar);
            mLlType = mView.findViewById(R.id.ll_focus_type);
            mIvType = (ImageView) mView.findViewById(R.id.iv_focus_type);
            mTvType = (TextView) mView.findViewById(R.id.tv_focus_type);
        }
    }

    /**
     * Only stores the counts and does not call notifyDataSetChanged, so the caller must refresh
     * the list for the title rows to move.
     */
    public void setFollowData(int followLiveNum, int followNum, int followSize) {
        mFollowLiveNum = followLiveNum;
        mFollowNum = followNum;
        mFollowSize = followSize;
    }

    public void setWatchedData(int watchedLiveNum, int watchedNum) {
        mWatchedLiveNum = watchedLiveNum;
        mWatchedNum = watchedNum;
    }
}
