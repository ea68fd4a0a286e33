/*
 * Binds garage car rows: an image loaded from a URL built from the car id, a type-level badge, a
 * lock icon, the name, the description and a status button. The button's text and style depend on
 * whether the car is default, in use or usable. Tapping the status of a row that is neither
 * default nor in use calls onCarUse with the car id when the car is usable, and onLevelRequired
 * with its type level when it is not.
 */
package app.ui.list;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.common.bean.GarageItemBean;
import com.yunshang.play17.R;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.request.UrlHelper;
import app.util.Logger2;
import dalnelin.BitmapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import java.util.List;

public class GarageAdapter extends BaseListAdapter<GarageItemBean> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SPECIAL = 2;

    /**
     * While this is null, no row gets a status click handler.
     */
    public GarageListener listener;

    public GarageAdapter(List<GarageItemBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_garage_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final GarageItemBean item) {
        ImageView ivIcon = holder.getImageView(R.id.iv_item_garage_list_icon);
        ImageView ivType = holder.getImageView(R.id.iv_item_garage_list_type);
        ImageView ivLock = holder.getImageView(R.id.iv_item_garage_list_lock);
        TextView tvName = holder.getTextView(R.id.tv_item_garage_list_name);
        TextView tvDesc = holder.getTextView(R.id.tv_item_garage_list_desc);
        TextView tvStatus = holder.getTextView(R.id.tv_item_garage_list_status);

        boolean isDefault = item.isDefault();
        boolean isUsing = item.isUsing();
        // Declared final because the click handler reads it when tapped.
        final boolean isUsable = item.isUsable();

        String carPicUrl = UrlHelper.getCarBigPngUrl(item.getCarId());
        Logger2.debug(carPicUrl);
        // Default cars are loaded with the tint ColorFilterTransformation rather than through BitmapHelper.
        if (isDefault) {
            RequestBuilder<Drawable> req = Glide.with(mContext).load(carPicUrl)
                    .transform(new ColorFilterTransformation(0xb4ffffff));
            req.into(ivIcon);
        } else {
            BitmapHelper.loadImage(mContext, ivIcon, carPicUrl);
        }
        // Type levels 2 to 4 show a badge image. Every other level hides the badge, which also
        // clears one left on a recycled view.
        switch (item.getTypeLevel()) {
            case 2:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type2);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type3);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type4);
                ivType.setVisibility(View.VISIBLE);
                break;
            default:
                ivType.setVisibility(View.GONE);
                break;
        }
        // The lock shows only when the car is neither usable nor default. For example,
        // usable=false and default=false gives VISIBLE.
        ivLock.setVisibility(isUsable || isDefault ? View.GONE : View.VISIBLE);
        tvName.setText(item.getName());
        tvDesc.setText(item.getDesc());
        // The default check comes first, so a default car that is also marked in use shows the
        // default label.
        if (isDefault) {
            tvStatus.setText("尚未获取");
            applyStatusStyle(tvStatus, true);
        } else if (isUsing) {
            tvStatus.setText("正在使用");
            applyStatusStyle(tvStatus, true);
        } else {
            tvStatus.setText("启用");
            applyStatusStyle(tvStatus, false);
        }

        // A click handler is added only to actionable rows, and any existing one is cleared
        // otherwise, so a recycled view never keeps the previous row's item.
        if (!(isUsing || isDefault) && listener != null) {
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUsable) {
                        listener.onCarUse(item.getCarId());
                    } else {
                        listener.onLevelRequired(item.getTypeLevel());
                    }
                }
            });
        } else {
            tvStatus.setOnClickListener(null);
        }
    }

    /**
     * When isDark is true the text uses the red color on the stroke background; when false it is
     * white on the filled shape background. Both are set every time so recycled views never keep
     * the other style.
     */
    private void applyStatusStyle(TextView tvStatus, boolean isDark) {
        if (isDark) {
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_red));
            tvStatus.setBackgroundResource(R.drawable.stroke_btn_red_corner3);
        } else {
            tvStatus.setTextColor(0xffffffff);
            tvStatus.setBackgroundResource(R.drawable.shape_btn_red_corner3);
        }
    }

    public void setListener(GarageListener listener) {
        this.listener = listener;
    }

    /**
     * onLevelRequired receives the car's type level and onCarUse its car id.
     */
    public interface GarageListener {
        void onLevelRequired(int type);
        void onCarUse(int carSn);
    }
}
