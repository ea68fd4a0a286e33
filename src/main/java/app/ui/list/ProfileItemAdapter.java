/*
 * Binds a profile menu row from an IconTextItem2: an icon and a text from resource ids, and a
 * point indicator shown only when the item's visible flag is true. GONE removes the indicator from
 * the layout rather than just hiding it.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yunshang.play17.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.mine.ui.IconTextItem2;

public class ProfileItemAdapter extends BaseListAdapter<IconTextItem2> {

    public ProfileItemAdapter(List<IconTextItem2> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_profile;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IconTextItem2 item) {
        ImageView ivIcon = holder.getImageView(R.id.iv_item_profile_icon);
        ImageView ivPoint = holder.getImageView(R.id.iv_item_profile_point);
        TextView tvDesc = holder.getTextView(R.id.tv_item_profile_desc);

        ivIcon.setImageResource(item.getIconRes());
        tvDesc.setText(item.getTextRes());
        ivPoint.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
    }
}
