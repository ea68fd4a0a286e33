/*
 * Binds one entry of a ConvenientBanner carousel to an image view. updateUI picks the image URL by
 * the entry's type and loads it through Glide at a fixed 720 by 200 size. The loading-prompt
 * drawable serves as both placeholder and error image.
 */
package app.live.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.sdk.R;

import com.bigkoo.convenientbanner.holder.Holder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class LiveBannerViewHolder extends Holder<LiveBannerBean> {

    private static final int BANNER_HEIGHT = 200;
    private static final int BANNER_WIDTH = 720;
    private Context context;
    /**
     * Set in initView, which must run before updateUI.
     */
    ImageView bannerView;

    public LiveBannerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initView(View view) {

        bannerView = view.findViewById(R.id.iv_banner);

    }

    @Override
    public void updateUI(LiveBannerBean bannerBean) {
        String url = null;
        // Type 1 reads the advertisement's image and type 2 the emcee's; any other type leaves url
        // null.
        switch (bannerBean.getType()) {
            case 1:
                url = bannerBean.getAdvertisement().getImgUrl();
                break;
            case 2:
                url = bannerBean.getEmcee().getImgUrl();
                break;
            default:
        }
        // A null or empty URL skips loading, so the view keeps what it showed before. Otherwise
        // Glide loads with the application context, so the request is not tied to an activity's
        // lifecycle, and override decodes the image at 720 by 200.
        if (!TextUtils.isEmpty(url)) {
            ((RequestBuilder<android.graphics.drawable.Drawable>) ((RequestBuilder<android.graphics.drawable.Drawable>) Glide.with(context.getApplicationContext()).load(url)
                    .placeholder(R.drawable.ivp_active_img_loading_prompt)).error(R.drawable.ivp_active_img_loading_prompt))
                    .apply(new RequestOptions().override(BANNER_WIDTH, BANNER_HEIGHT)).into(bannerView);
        }
    }
}
