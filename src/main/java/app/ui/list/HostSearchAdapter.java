/*
 * Binds host search results: an avatar, a phone icon for room type 9, the nickname, and either the
 * viewer count or a resting message depending on the live flag. A touch listener on the whole row
 * tints the avatar drawable while pressed and clears the tint on release or cancel. It returns
 * false so the event still reaches other handlers.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.HostInfo;
import com.yunshang.play17.R;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import dalnelin.BitmapHelper;

import java.util.List;

public class HostSearchAdapter extends BaseListAdapter<HostInfo> {

    public HostSearchAdapter(List<HostInfo> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(RecyclerViewHolder holder, int position, HostInfo item) {
        View itemView = holder.getView(R.id.root_item_search);
        final ImageView ivAvatar = holder.getImageView(R.id.iv_item_search_avatar);
        ImageView ivPhone = holder.getImageView(R.id.iv_item_search_phone);
        TextView tvNick = holder.getTextView(R.id.tv_item_search_nick);
        TextView tvStatus = holder.getTextView(R.id.tv_item_search_status);

        String imgUrl = item.getImgUrl();
        // When the URL is null or empty, no load starts and the avatar keeps whatever the
        // ImageView already shows.
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            BitmapHelper.loadImageWithError(mContext, ivAvatar, imgUrl, R.drawable.ivp_image_loading_prompt);
        }

        ivPhone.setVisibility(item.getRoomType() == 9 ? View.VISIBLE : View.GONE);
        tvNick.setText(item.getzNickName());
        // Only the exact string "1" counts as live and shows the viewer count; any other value
        // shows the rest message.
        tvStatus.setText(item.getIsLive().equals("1") ? String.valueOf(item.getRoomPeople()) : mContext.getString(R.string.imi_hall_host_rest_tip));
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drawable is read at touch time, so the tint applies to whatever image has
                // loaded. With no drawable yet, the touch is ignored.
                Drawable drawable = ivAvatar.getDrawable();
                if (drawable == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // SRC_OVER draws the filter color over the avatar pixels while pressed.
                        drawable.setColorFilter(mContext.getResources().getColor(R.color.imi_avatar_touching_filter), PorterDuff.Mode.SRC_OVER);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        drawable.setColorFilter(null);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
