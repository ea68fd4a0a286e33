/*
 * Feeds shake activity banners to a looping view pager. inflateView builds a full-size,
 * center-cropped ImageView tagged with the iv_item_live_activities id, and bindView finds it again
 * by that id to set the image and a click handler. Clicks are reported by position to the
 * OnBannerClickListener field. The handler reads that field at click time, so the listener can be
 * set or replaced after binding.
 */
package app.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.sdk.R;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.List;

import dalnelin.BitmapHelper;

public class ShakeActiveBannerAdapter extends LoopingPagerAdapter<ShakeResponse.ShakeActiveBean> {

    public final List<ShakeResponse.ShakeActiveBean> items;

    public OnBannerClickListener itemClickListener;

    /**
     * @param context       context
     * @param items         data
     * @param isInfiniteLoop is infinite loop
     */
    public ShakeActiveBannerAdapter(Context context, List<ShakeResponse.ShakeActiveBean> items, boolean isInfiniteLoop) {
        super(context, items, isInfiniteLoop);
        // The list is kept here as well as passed to the superclass, and bindView reads entries
        // from this reference.
        this.items = items;
    }

    @Override
    public View inflateView(int position, ViewGroup container, int type) {
        ImageView imageView = new ImageView(container.getContext());
        // bindView looks up this id, so the two must match or the lookup returns null.
        imageView.setId(R.id.iv_item_live_activities);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public void bindView(View view, final int position, int type) {
        // An empty list binds nothing, which avoids calling get on it.
        if (items.size() == 0) {
            return;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_live_activities);
        ShakeResponse.ShakeActiveBean bean = items.get(position);
        int activeType = bean.getType();
        // Types 4 and 3 show bundled banner drawables. Every other type loads the bean's icon URL
        // through BitmapHelper.
        if (activeType == 4) {
            imageView.setImageResource(R.drawable.live_banner_new_noble);
        } else if (activeType == 3) {
            imageView.setImageResource(R.drawable.live_banner_one_yuan);
        } else {
            BitmapHelper.loadImage(context, imageView, bean.getIcon());
        }
        // The lambda captures the position passed to bindView by the looping superclass, and that
        // value is what onItemClick receives.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setItemClickListener(OnBannerClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }
}
