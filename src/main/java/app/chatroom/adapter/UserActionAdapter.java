/*
 * Binds each user action entry to a row with an icon and a label, both taken from the
 * UserActionBean.
 */
package app.chatroom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.UserActionBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 用户行为界面适配器
 *
 */

public class UserActionAdapter extends BaseListAdapter<UserActionBean> {

    public UserActionAdapter(List<UserActionBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_action;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, UserActionBean data) {
        ImageView imageView = holder.getImageView(R.id.iv_item_user_action);
        TextView textView = holder.getTextView(R.id.tv_item_user_action);
        // getDrawableId must be a valid drawable resource id because setImageResource looks it up
        // as a resource.
        imageView.setImageResource(data.getDrawableId());
        textView.setText(data.getStringId());
    }
}
