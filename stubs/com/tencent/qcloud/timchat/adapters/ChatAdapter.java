// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.adapters): the rows of a chat, one text row a
// message (the sender's own on the right); tapping a gift row hands it to the chat screen (one sent is played, one
// received is taken), tapping the blacklist notice unblocks the peer.
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.TextMessage;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<Message> {
    private ChatView chatView;

    public ChatAdapter(Context context, int resource, List<Message> objects, String identify) {
        super(context, resource, objects);
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        Message message = getItem(position);
        String text = message.getSummary();
        if (!TextUtils.isEmpty(message.getDesc())) {
            text = text + "\n" + message.getDesc();
        }
        row.setText(text);
        row.setGravity(message.isSelf() ? Gravity.END : Gravity.START);
        final boolean gift = message instanceof TextMessage && !TextUtils.isEmpty(((TextMessage) message).getGiftSn());
        if (gift) {
            row.setOnClickListener(message.isSelf() ? v -> chatView.clickRightMsg(position) : v -> chatView.receiveGiftByWeb(position));
        } else if (getContext().getString(R.string.im_chat_can_not_reach_shield).equals(message.getSummary())) {
            row.setOnClickListener(v -> chatView.cancelShield());
        } else {
            row.setOnClickListener(null);
        }
        return row;
    }
}
