/*
 * Binds conversation rows, reusing inflated views through a ViewHolder kept in each view's tag.
 * For each conversation it looks up a friend profile by the conversation's identifier in the
 * FriendshipInfo singleton, using the profile's avatar and name when found and the conversation's
 * own name with a default avatar otherwise. Each row also shows the last message summary, a time
 * string from TimeUtil and an unread badge. The list is held by reference, not copied.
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

import com.welvidor.natives.ivp.sdk.R;
import com.tencent.qcloud.timchat.model.Conversation;
import com.tencent.qcloud.timchat.model.FriendProfile;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.utils.TimeUtil;

import dalnelin.BitmapHelper;

import java.util.List;

/**
 * 会话界面的消息列表。
 */
public class ConversationAdapter extends BaseAdapter {
    public Context context;
    /**
     * Built once in the constructor so getView does not fetch an inflater for every new row.
     */
    public LayoutInflater layoutInflater;
    public List<Conversation> mList;
    @LayoutRes
    public int mLayoutRes;

    public ConversationAdapter(Context context, List<Conversation> mList,
                               @LayoutRes int mLayoutRes) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mLayoutRes = mLayoutRes;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Conversation getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when conversations are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(mLayoutRes, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        Conversation data = getItem(position);
        initializeViews(data, (ViewHolder) convertView.getTag());
        return convertView;
    }


    private void initializeViews(Conversation conversation, ViewHolder holder) {

        // Lookup by the conversation's identifier; a null result means no profile is known for
        // that peer.
        FriendProfile f = FriendshipInfo.getInstance().getProfile(conversation.getIdentify());

        if (null != f) {
            String avatarUrl = f.getAvatarUrl();
            BitmapHelper.loadImageNoAnimation(context, holder.avatar, avatarUrl);
            // The profile's name is preferred, and the conversation's name is used if that name is
            // null.
            holder.name.setText(f.getName() == null ? conversation.getName() : f.getName());
        } else {
            holder.name.setText(conversation.getName());
            // The default avatar is set explicitly so a recycled row does not keep the previous
            // peer's picture.
            holder.avatar.setImageResource(R.drawable.ivp_common_defualt_avatar_64);
        }

        holder.lastMessage.setText(conversation.getLastMessageSummary());
        holder.messageTime.setText(TimeUtil.getTimeStr(context, conversation.getLastMessageTime()));

        // A count of 0 hides the badge, and above 99 it shows a fixed string resource instead of
        // the number; for example 5 shows "5", while 150 shows the resource text.
        long unreadNum = conversation.getUnreadNum();
        if (unreadNum == 0) {
            holder.unreadNum.setVisibility(View.GONE);
        } else if (unreadNum > 99) {
            holder.unreadNum.setVisibility(View.VISIBLE);
            holder.unreadNum.setText(context.getString(R.string.imi_im_unread_99));
        } else {
            holder.unreadNum.setVisibility(View.VISIBLE);
            holder.unreadNum.setText(String.valueOf(unreadNum));
        }
    }

    /**
     * Holds the five child views looked up once per inflated row.
     */
    public class ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView lastMessage;
        public TextView messageTime;
        public TextView unreadNum;

        public ViewHolder(View convertView) {

            avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            name = (TextView) convertView.findViewById(R.id.name);
            lastMessage = (TextView) convertView.findViewById(R.id.last_message);
            messageTime = (TextView) convertView.findViewById(R.id.message_time);
            unreadNum = (TextView) convertView.findViewById(R.id.unread_num);

        }
    }

}
