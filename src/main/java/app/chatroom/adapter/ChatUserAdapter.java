/*
 * Binds each room audience entry to a single text row in the item_chat_user layout, supplying the
 * row layout and the per-row binding to BaseListAdapter.
 */
package app.chatroom.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.sdk.R;

import app.roomutil.NicknameUtils;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 房间界面观众适配器
 */

public class ChatUserAdapter extends BaseListAdapter<RoomAudienceInfo> {

    public ChatUserAdapter(List<RoomAudienceInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_chat_user;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RoomAudienceInfo data) {
        TextView textView = holder.getTextView(R.id.tv_item_chat_user);
        // The shown text depends on both the entry's name and its isMystery flag, not on the name
        // alone; mContext comes from the base adapter.
        textView.setText(NicknameUtils.getDisplayNickname(mContext, data.getName(), data.isMystery()));
    }
}
