/*
 * Drives the live selection RecyclerView with three row types: a banner carousel (1001), a
 * two-column hot host card (1003) and a large mobile host card (1004), and convert dispatches to
 * one init method for each. The banner view is kept in a field so that initHotView can tell from
 * its visibility whether the banner takes position 0, and it picks the column padding from that.
 * Hot host binds save each host's live state, and a click prefers the Live record stored in
 * ObjectBox for that uid over the values bound on screen. loadMoreComplete and loadMoreEnd reset
 * private load-more flags in the base adapter through reflection.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.Live;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.mainpage.live.multirecyclerview.MultiViewHolder;
import com.welvidor.natives.ivp.mobile.bean.HostImageBean;

import app.gift3.Analytics;

import app.live.ui.LiveBannerViewHolder;

import com.welvidor.natives.ivp.mainpage.live.LiveSelectItem;

import dalnelin.DalneLinImpl;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.live.sync.LiveStateUpdater;

import transform.AvatarBackgroundTransformation;

import app.roomutil.UserStore;

import app.util.ClickFilter;
import app.util.Logger2;
import app.util.ObjectBoxHolder;
import app.util.RouteNavigator;
import app.util.ScreenUtils;
import app.util.SystemUtils;

public class IvpLiveSelectAdapter extends BaseMultiItemQuickAdapter<LiveSelectItem, MultiViewHolder> {
    public static final String TAG = "IvpLiveSelectAdapter";
    /**
     * Set only when a non-empty banner list is bound. Until then it stays null, which initHotView
     * treats as having no banner.
     */
    public ConvenientBanner<LiveBannerBean> convenientBanner;
    public Context context;

    /**
     * Each view type is registered with its layout, and convert switches on these same numbers.
     * The log records only whether total memory is at most 2 GiB, which is 2147483648 bytes.
     */
    public IvpLiveSelectAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(1001, R.layout.ivp_live_banner);
        addItemType(1003, R.layout.item_home_host);
        addItemType(1004, R.layout.ivp_common_item_host);
        Logger2.debug(TAG, "isSkipCache =" + (SystemUtils.getTotalMemory(context) <= 2L * 1024L * 1024L * 1024L));
    }

    private void initBannerView(MultiViewHolder holder, LiveSelectItem item) {
        final List<LiveBannerBean> bannerBeans = item.getBannerList();
        // An empty or null list hides a banner bound earlier. If no banner was ever bound, nothing
        // is shown and the field stays null.
        if (bannerBeans == null || bannerBeans.size() == 0) {
            if (convenientBanner != null) {
                convenientBanner.setVisibility(View.GONE);
            }
            return;
        }

        // Pages are rebuilt from the item's list on every bind, so new banner data replaces the
        // old pages.
        convenientBanner = holder.getView(R.id.convenientBanner);
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public LiveBannerViewHolder createHolder(View view) {
                return new LiveBannerViewHolder(mContext, view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, item.getBannerList())
                .setPageIndicator(new int[]{R.drawable.ivp_banner_point_select,
                        R.drawable.ivp_banner_point_default})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    LiveBannerBean bean = bannerBeans.get(position);
                    // Type 1 is an ad page that needs a login: a uid of 0 or below goes to login,
                    // and otherwise the web view opens with the ad URL. Type 2 enters the emcee's
                    // room, where Integer.parseInt throws on a non-numeric uid. Any other type is
                    // ignored.
                    switch (bean.getType()) {
                        case 1:
                            if (UserStore.getUid() <= 0) {
                                RouteNavigator.toLogin();
                                return;
                            }
                            Intent intentAd = new Intent(mContext, X5WebViewActivity.class);
                            intentAd.putExtra("web_url",
                                    bean.getAdvertisement().getUrl());
                            intentAd.putExtra("from_home", true);
                            mContext.startActivity(intentAd);
                            break;
                        case 2:
                            LiveHostBean emcee = bean.getEmcee();
                            DalneLinImpl.getInstance().enterRoomChecked(context,
                                    emcee.getRoomType(),
                                    emcee.getRoomId(),
                                    Integer.parseInt(emcee.getUid()),
                                    emcee.getMediaUrl(),
                                    emcee.getRoomPeople());
                            break;
                    }
                });
        // Auto-turning every 5000 ms starts only for more than one page, and the isTurning check
        // stops a rebind from starting it again.
        if (!convenientBanner.isTurning() && item.getBannerList() != null &&
                item.getBannerList().size() > 1) {
            convenientBanner.startTurning(5000L);
        }
    }

    private void initHotView(MultiViewHolder holder, LiveSelectItem item) {

        View mViewParent = holder.getView(R.id.parent);
        // Gives 7 dp on the outer edge and 3 dp on the inner edge, so the two columns mirror each
        // other.
        int large = ScreenUtils.dp2px(mContext, 7);
        int little = ScreenUtils.dp2px(mContext, 3);
        // A visible banner sits at position 0, so one is subtracted to make the first host even.
        // With a banner, layout position 1 becomes 0 and goes to the left column. Without one,
        // position 0 is already even.
        boolean bannerIsEmpty =
                (convenientBanner == null || convenientBanner.getVisibility() == View.GONE);
        int mOffset = bannerIsEmpty ? 1 : 0;

        int offsetNum = holder.getLayoutPosition();
        if (mOffset == 0) {
            offsetNum -= 1;
        }

        switch (offsetNum % 2) {
            case 0:
                mViewParent.setPadding(large, 0, little, 0);
                break;
            case 1:
                mViewParent.setPadding(little, 0, large, 0);
                break;
        }
        final LiveHostBean beanh = item.getHostBean();
        String roomId = beanh.getRoomId();

        String playUrl = beanh.getPlayUrl();
        final int isLive = beanh.getIsLive();
        // Long.parseLong throws NumberFormatException if the uid is not numeric, and this happens
        // before anything else is bound.
        final long uid = Long.parseLong(beanh.getUid());
        final String mixUrl;
        // Only live type 1 has a mix URL, and that URL equals the play URL. Other types save an
        // empty mix URL.
        if (beanh.getLiveType() == 1) {
            mixUrl = playUrl;
        } else {
            mixUrl = "";
        }
        LiveStateUpdater.saveLiveState(uid, isLive == 1, playUrl, mixUrl);

        final int dimension = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
        RoundedCornersTransformation mRoundedCornersTransformation =
                new RoundedCornersTransformation(
                        dimension, 0);
        // dontTransform clears the default transformations, and the transform call that follows
        // then applies center-crop and rounded corners in that order.
        RequestBuilder<Drawable> rb = Glide
                .with(context)
                .load(beanh.getMobileLiveAvatar())
                .placeholder(R.drawable.default_host_avatar_square)
                .dontTransform()
                .transform(new CenterCrop(), mRoundedCornersTransformation);
        final ImageView ivAvatar = holder.getView(R.id.iv_item_host_avatar);
        // 若内存大于3G使用ARGB_8888，否则RGB_565
        DecodeFormat format = SystemUtils.getTotalMemory(context) > 3L * 1024L * 1024L * 1024L ?
                DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        rb.format(format).into(ivAvatar);

        String nickName = beanh.getNickName();
        holder.setText(R.id.tv_item_host_nickname, nickName);

        int roomPeople = beanh.getRoomPeople();
        // A host who is not live shows the rest tip instead of an audience count.
        holder.setText(R.id.tv_item_host_audience_num,
                isLive == 0 ? mContext.getResources().getString(R.string.imi_hall_host_rest_tip) :
                        roomPeople + "人在看");
        final String mixUrlTmp = mixUrl;
        holder.setOnClickListener(R.id.parent, v -> {
            // The debounce key R.id.parent is also used by the mobile card's click, so both kinds
            // of card share one double-click window.
            if (ClickFilter.isDoubleClickForKey(R.id.parent)) return;
            postUmengClickHost();
            // A stored Live record for this uid wins over the values captured at bind time.
            // Without one, the room opens with the bound live flag and URLs.
            io.objectbox.Box<Live> liveBox = ObjectBoxHolder.getBoxStore().boxFor(Live.class);
            Live live = liveBox.get(uid);

            if (live == null) {
                RouteNavigator.toRoomWithUrls(roomId, isLive == 1, playUrl, mixUrlTmp);
            } else {
                RouteNavigator.toRoomWithUrls(
                        roomId, live.isLiving(), live.getPlayUrl(), live.getMixUrl());
            }
            // Posted as sticky, so a subscriber that registers after the room opens still receives
            // the host image URL.
            HostImageBean bean = new HostImageBean();
            bean.setHostImageStr(beanh.getImgUrl());
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(bean);
        });

        final String annualTag = item.getHostBean().getNdTag();
        final ImageView annualTagView = holder.getView(R.id.iv_item_host_annual_tag);
        // The tag text is parsed as an int, which throws on non-numeric text. setAnnualImageTag
        // maps only values 1 to 4.
        if (!TextUtils.isEmpty(annualTag)) {
            annualTagView.setVisibility(View.VISIBLE);
            setAnnualImageTag(annualTagView, Integer.parseInt(annualTag));
        } else {
            annualTagView.setVisibility(View.GONE);
        }
        // The draw tag is shown only when isCashTask is 1.
        holder.getView(R.id.iv_item_host_draw_tag)
                .setVisibility(item.getHostBean().getIsCashTask() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the same avatar twice: a 100x100 image with the background transformation at IMMEDIATE
     * priority, and a 750x750 main image at NORMAL priority. RESOURCE caching stores the decoded,
     * resized result of each.
     */
    private void initMobileView(MultiViewHolder holder, LiveSelectItem item) {

        // 缓存背景图片
        final LiveHostBean beanm = item.getHostBean();

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(beanm.getMobileLiveAvatar());
        requestBuilder.dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
                .override(100, 100)
                .transform(new AvatarBackgroundTransformation())
                .into((ImageView) holder.getView(R.id.iv_big_avatar_bg));

        Glide.with(context)
                .load(beanm.getMobileLiveAvatar())
                .placeholder(R.drawable.ivp_image_loading_prompt)
                .error(R.drawable.ivp_image_loading_prompt)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.NORMAL)
                .override(750, 750)
                .into((ImageView) holder.getView(R.id.iv_big_avatar));

        holder.setText(R.id.tv_host_name, beanm.getNickName());
        holder.setText(R.id.tv_host_address, beanm.getCity());

        RequestBuilder<Drawable> rb = Glide.with(context)
                .load(beanm.getImgUrl())
                .fitCenter()
                .placeholder(R.drawable.ivp_common_defualt_avatar_72)
                .error(R.drawable.ivp_common_defualt_avatar_72);
        final ImageView ivAvatar = holder.getView(R.id.host_avatar_url);
        rb.into(ivAvatar);

        holder.setText(R.id.host_desc, beanm.getTitle());

        final int mIsLive = beanm.getIsLive();

        // INVISIBLE keeps the badge's space, so the layout does not shift between live and resting
        // hosts.
        holder.getView(R.id.iv_is_live)
                .setVisibility(mIsLive == 1 ? View.VISIBLE : View.INVISIBLE);
        if (mIsLive == 1) {// 直播
            holder.getView(R.id.tv_num_watching).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num_watching, beanm.getRoomPeople() + "");
            holder.setText(R.id.tv_live_statu, mContext.getString(R.string.watching));
        } else {// 未开播
            holder.getView(R.id.tv_num_watching).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_live_statu,
                    mContext.getString(R.string.imi_hall_host_rest_tip));
        }

        // Unlike the hot card, this click enters the room directly through enterRoomChecked with
        // the bound values, and it posts the mobile avatar instead of imgUrl. Integer.parseInt
        // throws on a non-numeric uid.
        holder.setOnClickListener(R.id.ll_item, (view) -> {
            if (ClickFilter.isDoubleClickForKey(R.id.parent)) return;
            postUmengClickHost();
            DalneLinImpl.getInstance().enterRoomChecked(mContext, beanm.getRoomType(), beanm.getRoomId(),
                    Integer.parseInt(beanm.getUid()), beanm.getMediaUrl(), beanm.getRoomPeople());
            HostImageBean bean = new HostImageBean();
            bean.setHostImageStr(beanm.getMobileLiveAvatar());
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(bean);
        });

    }

    /**
     * Called at the start of both click handlers, after the debounce check passes, to report the
     * host click to analytics.
     */
    private void postUmengClickHost() {
        Logger2.debug("click host");
        Analytics.reportHostClick(mContext);
    }

    private void setAnnualImageTag(ImageView annualTagView, int tag) {
        // A resId of 0 marks an unmatched tag, so the view keeps its current image.
        int resId = 0;
        switch (tag) {
            case 1:
                resId = R.drawable.ivp_live_select_annual_first;
                break;
            case 2:
                resId = R.drawable.ivp_live_select_annual_second;
                break;
            case 3:
                resId = R.drawable.ivp_live_select_annual_third;
                break;
            case 4:
                resId = R.drawable.ivp_live_select_annual_ten;
                break;
        }
        // 其他标签值不修改图片
        if (resId != 0) {
            annualTagView.setImageResource(resId);
        }
    }

    /**
     * The private load-more members live in the grandparent class, which is why the lookup climbs
     * two superclasses. Super is not called, so a failed reflective lookup is caught and logged,
     * and nothing changes.
     */
    @Override
    public void loadMoreComplete() {
        //反射调用修改父类变量
        final Class<?> cls = IvpLiveSelectAdapter.class.getSuperclass().getSuperclass();
        try {
            //判断是否设置了 loadMore View
            final Method getLoadMoreViewCount = cls.getDeclaredMethod("getLoadMoreViewCount");
            getLoadMoreViewCount.setAccessible(true);
            // invoke returns a boxed Integer, and a nonzero count means a load-more view exists to
            // reset.
            if (!(((Integer) getLoadMoreViewCount.invoke(this)) == 0)) {
                //没有设置 loadMore View 则不需要重置布尔值
                final Field field = cls.getDeclaredField("mLoading");
                field.setAccessible(true);
                field.set(this, false);
                // The load-more row follows the headers, the data and the footers, so its position
                // is that sum. For example, 1 header, 20 items and 0 footers give 21.
                notifyItemChanged(getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "no such method");
            e.printStackTrace();
        }
    }

    /**
     * Like loadMoreComplete, but it also clears mNextLoadEnable so that no further load is
     * triggered. Only when gone is true is the load-more row removed, at the same
     * header-plus-data-plus-footer index. Otherwise the row stays.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        //反射调用修改父类变量
        final Class<?> cls = IvpLiveSelectAdapter.class.getSuperclass().getSuperclass();
        try {
            //判断是否设置了 loadMore View
            final Method getLoadMoreViewCount = cls.getDeclaredMethod("getLoadMoreViewCount");
            getLoadMoreViewCount.setAccessible(true);
            if (!(((Integer) getLoadMoreViewCount.invoke(this)) == 0)) {
                //没有设置 loadMore View 则不需要重置布尔值
                Field field = cls.getDeclaredField("mLoading");
                field.setAccessible(true);
                field.set(this, false);
                field = cls.getDeclaredField("mNextLoadEnable");
                field.setAccessible(true);
                field.set(this, false);
                if (gone) {
                    Logger2.debug(TAG, "this.getHeaderLayoutCount():" + this.getHeaderLayoutCount());
                    Logger2.debug(TAG, "this.mData.size():" + this.mData.size());
                    Logger2.debug(TAG, "this.getFooterLayoutCount():" + this.getFooterLayoutCount());
                    notifyItemRemoved(
                            getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "no such method");
            e.printStackTrace();
        }
    }

    @Override
    public void convert(MultiViewHolder holder, LiveSelectItem item) {
        // Types other than 1001, 1003 and 1004 bind nothing.
        switch (holder.getItemViewType()) {
            case 1001:
                Logger2.debug(TAG, "case BaseMultipleItem.BASE_BANNER");
                initBannerView(holder, item);
                break;
            case 1003:
                initHotView(holder, item);
                break;
            case 1004:
                initMobileView(holder, item);
                break;
        }
    }

    @Override
    public MultiViewHolder createBaseViewHolder(View view) {
        return new MultiViewHolder(view, context);
    }
}
