/*
 * Shows each quick-message string as one text row in the item_fast_message layout, through the
 * BaseListAdapter layout and binding hooks.
 */
package app.chatroom.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 快捷消息
 *
 */

public class FastMessageAdapter extends BaseListAdapter<String> {

    public FastMessageAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_message;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String data) {
        TextView message = holder.getTextView(R.id.tv_item_fast_message);
        // The string is shown as given, with no formatting.
        message.setText(data);
    }
}
