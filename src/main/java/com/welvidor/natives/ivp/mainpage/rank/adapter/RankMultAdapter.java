/*
 * Builds the rank screen as one multi-type list: an optional banner, a tab strip with a ViewPager
 * of rank pages, a top-three block with day/week/month style radio buttons, and one row per
 * remaining ranked entry. loadRankList picks a list from the shared tabPageResponse by rankType
 * and the checked radio button, and populateItems turns it into RankEntity rows that convert binds
 * by view type. Whenever populateItems builds a list it posts a RankScoreState carrying the
 * content height, and cacheTabHeight stores that height under a key made from rankType plus the
 * radio index. That cache is then used to resize the ViewPager when the state is flagged active or
 * when pendingSend is set, and also when a page whose height is already cached is selected.
 * setTabPageResponse must be called before rows are bound or loaded, since every load reads it.
 */
package com.welvidor.natives.ivp.mainpage.rank.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.IvpProfileActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankThreeTopItem;

import androidx.core.content.ContextCompat;

import app.home.model.RankEntity;

import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentManager;

import dalnelin.BitmapHelper;
import dalnelin.DalneLinImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.ui.LiveBannerViewHolder;

import pager.RankTabPagerAdapter;

import app.rank.RankScoreState;

import app.request.UrlHelper;

import app.roomutil.UserStore;

import app.util.BonusCodes;
import app.util.Logger2;
import app.util.RouteNavigator;
import app.util.ScreenUtils;

// 排行榜多类型列表Adapter
public class RankMultAdapter extends BaseMultiItemQuickAdapter<RankEntity, BaseViewHolder> {
    public static final String TAG = "RankMultAdapter";
    /**
     * Radio-button indices that postRankEvent reports as lastScore (left 0, middle 1, right 2),
     * which cacheTabHeight appends to rankType to build height keys.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_MIDDLE = 1;
    public static final int TAB_RIGHT = 2;
    /**
     * Set only when a non-empty banner list is bound; setupBanner and resizeViewPager both check
     * it for null before use.
     */
    public ConvenientBanner<LiveBannerBean> banner;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Filled by populateItems with at most the first three entries and read by setupTopThree; for
     * rankType 4 it is cleared and left empty.
     */
    public List<RankTabBean> topThree = new ArrayList<>();
    public RankTabPageResponse tabPageResponse;// 排行榜所有接口

    /**
     * 日榜/周榜/月榜
     */
    public RadioGroup radioGroup;

    /**
     * Picks both which list is loaded and how rows bind; onPageSelected maps pages 0, 1, 2, 3 to
     * types 1, 2, 4, 5, and loadRankList overwrites it for any non-zero type.
     */
    public int rankType = 1;// 排行榜类型
    /**
     * Maps a rankType to the last height key stored for it, so onPageSelected can find a cached
     * height without knowing which radio button was checked.
     */
    public Map<Integer, String> tabKeys = new HashMap<>();// 排行榜tab映射表
    /**
     * Content heights keyed by rankType followed by the radio index, for example "21" for type 2
     * with the middle button.
     */
    public Map<String, Integer> tabHeights = new HashMap<>();// 排行榜tab映射的高度表
    /**
     * Measured once, on the first tab bind, and subtracted in resizeViewPager when it works out
     * the space left for the pager.
     */
    public int tabHeight;
    /**
     * When true, the next height that cacheTabHeight receives for the current rankType resizes the
     * ViewPager; postRankEvent also copies it into the event as the active flag and then clears
     * it.
     */
    public boolean pendingSend;// 标记TabHeight待发送
    /**
     * Pixel height of one rank row, set through setItemHeight; populateItems multiplies it by the
     * row count to get the height it posts.
     */
    public int itemHeight;
    /**
     * Added to every posted content height in postRankEvent.
     */
    public int offset;
    /**
     * Passed to RankTabPagerAdapter when the tab row is first bound; may be null when the
     * one-argument constructor is used.
     */
    public FragmentManager loader;

    public RankMultAdapter(List<RankEntity> data) {
        // Delegates with a null FragmentManager, which setupTabs later hands to
        // RankTabPagerAdapter unchanged.
        this(null, data);
    }

    public RankMultAdapter(FragmentManager loader, List<RankEntity> data) {
        super(data);
        this.loader = loader;
        // Registers a layout per entity type; convert relies on getItemViewType returning one of
        // these types to choose the binder.
        addItemType(RankEntity.TYPE_BANNER, R.layout.ivp_live_banner);
        addItemType(RankEntity.TYPE_RANK_TAB, R.layout.ivp_rank_tab);
        addItemType(RankEntity.TYPE_TOP_THREE, R.layout.ivp_rank_top_three);
        addItemType(RankEntity.TYPE_RANK_ITEM, R.layout.ivp_common_rank_wealth_item);
    }

    @Override
    public void convert(BaseViewHolder helper, RankEntity item) {
        // Dispatches on the view type of the holder; a type not listed here is left unbound.
        switch (helper.getItemViewType()) {
            case RankEntity.TYPE_BANNER:
                setupBanner(helper, item);
                break;
            case RankEntity.TYPE_RANK_TAB:
                setupTabs(helper, item);
                break;
            case RankEntity.TYPE_TOP_THREE:
                setupTopThree(helper, item);
                break;
            case RankEntity.TYPE_RANK_ITEM:
                bindRankItem(helper, item);
                break;
            case RankEntity.TYPE_SECTION_HEADER:
                bindPlaceholder(helper, item);
                break;
        }
    }

    private void setupBanner(BaseViewHolder helper, RankEntity item) {
        final List<LiveBannerBean> bannerList = item.getBannerList();
        // An empty list hides a banner bound earlier; any other list, null included, goes to the
        // else branch and rebinds the banner view.
        if (bannerList != null && bannerList.size() == 0) {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        } else {
            // The banner view is cached in the field so resizeViewPager and later binds can reach
            // it.
            banner = helper.getView(R.id.convenientBanner);
            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public LiveBannerViewHolder createHolder(View itemView) {
                    return new LiveBannerViewHolder(mContext, itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner;
                }
            }, bannerList).setOnItemClickListener(position -> {
                // Clicks are resolved against the same list passed to setPages, so position
                // indexes that list directly.
                LiveBannerBean liveBannerBean = bannerList.get(position);
                switch (liveBannerBean.getType()) {
                    case 1:
                        // A uid of zero or less is treated as logged out and sends the user to
                        // login instead of opening the web page.
                        if (UserStore.getUid() <= 0) {// 假如没登录
                            RouteNavigator.toLogin();
                        } else {
                            Intent intent = new Intent(mContext, X5WebViewActivity.class);
                            intent.putExtra("web_url", liveBannerBean.getAdvertisement().getUrl());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 2:
                        LiveHostBean liveHostBean = liveBannerBean.getEmcee();
                        // Integer.parseInt throws NumberFormatException if the host uid is not
                        // numeric text, so that string must hold a number.
                        DalneLinImpl.getInstance().enterRoomChecked(mContext, liveHostBean.getRoomType(), liveHostBean.getRoomId(),
                                        Integer.parseInt(liveHostBean.getUid()),
                                        liveHostBean.getMediaUrl(), liveHostBean.getRoomPeople());
                        break;
                }
            });
            // Turning starts only once per banner and only when there is more than one page,
            // switching every 5000 ms; an empty indicator array is passed before it starts.
            if (!banner.isTurning()) {
                if (bannerList != null && bannerList.size() > 1) {
                    banner.setPageIndicator(new int[]{});
                    banner.startTurning(5000L);
                }
            }
        }
    }

    public void setItemHeight(int heightPixels) {
        itemHeight = heightPixels;
    }

    public void setTabPageResponse(RankTabPageResponse tabPageResponse) {
        this.tabPageResponse = tabPageResponse;
    }

    public int getRankType() {
        return rankType;
    }

    private void setupTabs(BaseViewHolder helper, RankEntity item) {
        // Runs only while tabLayout is null, so the pager adapter and page listener are created
        // once and later binds of this row change nothing.
        if (tabLayout == null) {
            // Set so that the first height posted for the initial page resizes the ViewPager.
            pendingSend = true;
            tabLayout = helper.getView(R.id.tab);
            // The tab height is read once here; resizeViewPager later subtracts this stored value.
            tabHeight = ScreenUtils.getViewHeight(tabLayout);

            Logger2.debug("" + ScreenUtils.px2dp(mContext, tabHeight));
            tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.imi_black),
                    ContextCompat.getColor(mContext, R.color.imi_colorPrimary));
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));

            tabLayout.setFillViewport(true);
            // The pager pages are built from tabPageResponse, so it has to be set before this row
            // is first bound.
            RankTabPagerAdapter pagerAdapter = new RankTabPagerAdapter(loader, mContext, tabPageResponse);
            viewPager = helper.getView(R.id.viewpager_rank_tab);
            viewPager.setAdapter(pagerAdapter);
            // Called after setAdapter so the tabs are created from the adapter's pages.
            tabLayout.setupWithViewPager(viewPager);
            // A limit of 4 keeps the neighbouring rank pages alive while the user switches tabs.
            viewPager.setOffscreenPageLimit(4);
            tabLayout.setSmoothScrollingEnabled(true);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                        case 1:
                            // Pages 0 and 1 become types 1 and 2.
                            rankType = position + 1;
                            break;
                        case 2:
                        case 3:
                            // Pages 2 and 3 skip type 3 and become types 4 and 5.
                            rankType = position + 2;
                            break;
                    }
                    Logger2.debug(TAG, "onPageSelected()" + rankType);
                    // If a height was cached for this type, the pager is resized at once;
                    // otherwise pendingSend makes the next posted height for this type do it.
                    if (tabHeights.containsKey(tabKeys.get(rankType))) {
                        resizeViewPager(tabHeights.get(tabKeys.get(rankType)));
                    } else {
                        pendingSend = true;
                    }
                }
            });
        }
    }

    /**
     * Type -1 decides from the current rankType, 2 hides the middle radio button, and 3 shows all
     * three; other values do nothing.
     */
    private void updateTabVisibility(int type) {
        switch (type) {
            case -1:
                // Type 4 has only two periods, so the middle button is hidden.
                if (rankType == 4) {
                    hideMiddleTab();
                } else {
                    resetRadioLabels();
                }
                break;
            case 2:
                hideMiddleTab();
                break;
            case 3:
                resetRadioLabels();
                break;
        }
    }

    private void setupTopThree(BaseViewHolder helper, RankEntity item) {
        List<IvpRankThreeTopItem> topThreeViews = new ArrayList<>();
        // Views are listed in id order _2, _1, _3, so topThree entry 0 binds to the view with id
        // ivp_rank_top_three_2.
        IvpRankThreeTopItem topThreeView2 = helper.getView(R.id.ivp_rank_top_three_2);
        topThreeViews.add(topThreeView2);
        IvpRankThreeTopItem topThreeView1 = helper.getView(R.id.ivp_rank_top_three_1);
        topThreeViews.add(topThreeView1);
        IvpRankThreeTopItem topThreeView3 = helper.getView(R.id.ivp_rank_top_three_3);
        // The _2 and _3 views take their pivot from the bottom centre of the _1 view's size, so
        // scaling or rotation of them happens around that point.
        topThreeView2.setPivotY(ScreenUtils.getViewHeight(topThreeView1));
        topThreeView2.setPivotX(ScreenUtils.getViewWidth(topThreeView1) / 2);
        topThreeView3.setPivotY(ScreenUtils.getViewHeight(topThreeView1));
        topThreeView3.setPivotX(ScreenUtils.getViewWidth(topThreeView1) / 2);
        topThreeViews.add(topThreeView3);

        // top 3
        if (topThree != null && !topThree.isEmpty()) {
            helper.getView(R.id.rank_top_three_ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
            // With fewer than three entries, the places without one stay empty.
            for (int i = 0; i < topThreeViews.size(); i++) {
                // For example, with two entries the third view is INVISIBLE, which keeps its space
                // in the row.
                topThreeViews.get(i).setVisibility(i < topThree.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < topThree.size()) {
                    topThreeViews.get(i).bind(mContext, topThree.get(i), rankType);
                }
            }
        } else {
            helper.getView(R.id.rank_top_three_ll).setVisibility(View.GONE);
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        }

        radioGroup = helper.getView(R.id.radiogroup_personal_condition);
        // The listener is set again on every bind; a checked change reloads with type 0, keeping
        // the current rankType, as a non-refresh load.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            pendingSend = true;
            loadRankList(0, false);
        });
        // Makes the radio buttons match the current rankType each time this row binds.
        updateTabVisibility(-1);
    }

    private void bindPlaceholder(BaseViewHolder helper, RankEntity item) {
    }

    /**
     * Binds one ranked entry; the avatar, name and rank number are set for every type, and the
     * level icon, gift text and click target depend on rankType.
     */
    private void bindRankItem(BaseViewHolder helper, RankEntity item) {
        if (item != null) {
            ImageView iv_index = helper.getView(R.id.iv_index);
            ImageView iv_level = helper.getView(R.id.iv_level);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
            TextView tv_gift_name = helper.getView(R.id.tv_gift_name);
            tv_nick_name.setText(item.getRankBean().getNickname());
            BitmapHelper.loadImageNoAnimation(mContext, iv_avatar, item.getRankBean().getImgUrl());
            // The first rank row sits just below the top-three row at adapter position 1, so it
            // shows 1 + 3 = 4.
            helper.setText(R.id.tv_index, "" + (helper.getAdapterPosition() + 3));
            // Types 1 and 5 open the user's profile on click, types 2 and 4 enter the room, and
            // type 3 sets no level or click handler.
            switch (rankType) {
                case 1://财富
                    iv_level.setImageResource(BonusCodes.getRichLevelRes(item.getRankBean().getRichLevel()));
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IvpProfileActivity.start(mContext, item.getRankBean().getUserId(), item.getRankBean().getNickname());
                        }
                    });
                    break;
                case 2:
                    setupLiveBadge(helper, item);
                    iv_level.setImageResource(BonusCodes.getLevelRes(item.getRankBean().getLevel()));
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DalneLinImpl.getInstance().enterRoomById(item.getRankBean().getRoomId());
                        }
                    });
                    break;
                case 3:
                    break;
                case 4:
                    // Type 4 rows hide the rank number image.
                    helper.setVisible(R.id.iv_index, false);
                    setupLiveBadge(helper, item);
                    iv_level.setImageResource(BonusCodes.getLevelRes(item.getRankBean().getLevel()));
                    tv_gift_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv_nick_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv_gift_name.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    tv_nick_name.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    helper.setVisible(R.id.tv_gift_name, true);
                    helper.setText(R.id.tv_gift_name,
                            "" + item.getRankBean().getGiftName() + item.getRankBean().getGiftNum() + "");
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DalneLinImpl.getInstance().enterRoomById(item.getRankBean().getRoomId());
                        }
                    });
                    break;
                case 5:
                    iv_level.setImageResource(BonusCodes.getRichLevelRes(item.getRankBean().getRichLevel()));
                    tv_gift_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv_nick_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv_gift_name.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    tv_nick_name.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    helper.setVisible(R.id.tv_gift_name, true);
                    helper.setText(R.id.tv_gift_name,
                            "" + item.getRankBean().getGiftName() + item.getRankBean().getGiftNum() + "");
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IvpProfileActivity.start(mContext, item.getRankBean().getUserId(), item.getRankBean().getNickname());
                        }
                    });
                    // Integer.valueOf throws NumberFormatException unless giftSn is numeric text;
                    // the gift image replaces the avatar loaded above.
                    String giftSn = item.getRankBean().getGiftSn();
                    BitmapHelper.loadImageNoAnimationPlaceholder(mContext,
                            iv_avatar,
                            UrlHelper.getGiftPngUrl(Integer.valueOf(giftSn)),
                            R.drawable.ivp_rank_gift_default);
                    break;
            }
        }
    }

    /**
     * 设置标签是否在直播中
     *
     * @param helper
     */
    private void setupLiveBadge(BaseViewHolder helper, RankEntity item) {
        // Only an isLive value of 1 shows the badge; any other value hides it.
        if (item.getRankBean().getIsLive() == 1) {// 当前直播
            helper.setVisible(R.id.iv_is_live, true);
            helper.setVisible(R.id.iv_is_live_tv, true);
            helper.getView(R.id.iv_is_live).setBackgroundResource(R.drawable.ivp_rank_anim_live);
            // The frame animation starts when the view is attached to a window, since a background
            // animation started before attachment may not run.
            helper.getView(R.id.iv_is_live).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AnimationDrawable animationDrawable =
                            (AnimationDrawable) v.getBackground();
                    animationDrawable.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
            helper.setText(R.id.iv_is_live_tv, mContext.getResources().getString(R.string.imi_rank_live_true));
        } else {
            // Recycled rows that showed a live badge are hidden here.
            helper.getView(R.id.iv_is_live).clearAnimation();
            helper.setVisible(R.id.iv_is_live, false);
            helper.setVisible(R.id.iv_is_live_tv, false);
        }
    }

    /**
     * Shows the middle button again and sets all three labels.
     */
    private void resetRadioLabels() {
        radioGroup.findViewById(R.id.ivp_rank_tab_rb_middle).setVisibility(View.VISIBLE);
        ((RadioButton) radioGroup.findViewById(R.id.ivp_rank_tab_rb_left)).setText("");
        ((RadioButton) radioGroup.findViewById(R.id.ivp_rank_tab_rb_middle)).setText("");
        ((RadioButton) radioGroup.findViewById(R.id.ivp_rank_tab_rb_right)).setText("");
    }

    /**
     * Used when there is no middle period; only the left and right labels are set.
     */
    private void hideMiddleTab() {
        radioGroup.findViewById(R.id.ivp_rank_tab_rb_middle).setVisibility(View.GONE);
        ((RadioButton) radioGroup.findViewById(R.id.ivp_rank_tab_rb_left)).setText("");
        ((RadioButton) radioGroup.findViewById(R.id.ivp_rank_tab_rb_right)).setText("");
    }

    /**
     * 重新设置ViewPager高度，切换TabPager时使用
     *
     * @param viewPageContentHeight 子项高度
     */
    private void resizeViewPager(int viewPageContentHeight) {
        // Does nothing until the ViewPager exists, that is before the tab row is first bound.
        if (viewPager != null) {
            int mActionBarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.actionBarSize);
            int mTabHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
            int mScreenHeight = ScreenUtils.getScreenHeight(mContext);
            int mStatusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            int mPaddingTop = mContext.getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
            int mLineTop = mContext.getResources().getDimensionPixelOffset(R.dimen.imi_gap_1dp);
            int bannerHeight = banner == null ? 0 : ScreenUtils.dp2px(mContext, 100);
            // Space left below the bars: for example 2000 screen, 60 status, 112 action bar, 100
            // tab row, 10 padding, 90 tab and 2 line gives 1626 pixels.
            int rankTabPagerHeight = mScreenHeight - mStatusBarHeight
                    - mActionBarHeight - tabHeight
                    - mPaddingTop - mTabHeight - mLineTop;
            Logger2.debug("banner height: " + bannerHeight);
            Logger2.debug("maxViewPageHeight height: " + rankTabPagerHeight);
            Logger2.debug("contentHeight height: " + viewPageContentHeight);
            // The pager is never made shorter than the remaining screen space, so a short list
            // still fills it; an 800-pixel list in the example above gets 1626.
            viewPageContentHeight = Math.max(viewPageContentHeight, rankTabPagerHeight);
            ScreenUtils.setViewSize(viewPager, 0, viewPageContentHeight);
        }
    }

    /**
     * 刷新排行榜Item数据，与Tab、ViewPager的状态绑定，Tab选中后，刷新这里的数据链表
     *
     * @param type（主动切换排行版）
     * @param isRefresh（下拉刷新）
     */
    public void loadRankList(int type, boolean isRefresh) {
        // Type 0 keeps the current rankType; a non-zero type also flags the next height for
        // resizing once the radio group exists.
        if (type != 0) {
            if (radioGroup != null) {
                pendingSend = true;
            }
            rankType = type;
        }
        // Types 1, 2, 3 and 5 use day, week and month lists, while type 4 uses last week and this
        // week.
        switch (rankType) {
            case 1:
            case 2:
            case 3:
            case 5:
                if (radioGroup != null) {
                    updateTabVisibility(3);
                    // With no radio button checked none of these cases matches and nothing is
                    // loaded.
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.ivp_rank_tab_rb_left:
                            populateItems(tabPageResponse.getDayRankList(), isRefresh);
                            break;
                        case R.id.ivp_rank_tab_rb_middle:
                            populateItems(tabPageResponse.getWeekRankList(), isRefresh);
                            break;
                        case R.id.ivp_rank_tab_rb_right:
                            populateItems(tabPageResponse.getMonthRankList(), isRefresh);
                            break;
                    }
                } else {
                    // Before the top-three row has been bound there is no radio group, so the
                    // first list is used.
                    populateItems(tabPageResponse.getDayRankList(), isRefresh);
                }
                break;
            case 4:
                if (radioGroup != null) {
                    // Type 4 hides the middle button and always flags the next height for
                    // resizing.
                    updateTabVisibility(2);
                    pendingSend = true;
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.ivp_rank_tab_rb_left:
                            populateItems(tabPageResponse.getLastWeekRankList(), isRefresh);
                            break;
                        case R.id.ivp_rank_tab_rb_middle:
                            // The middle button is hidden for type 4, so its case loads nothing.
                            break;
                        case R.id.ivp_rank_tab_rb_right:
                            populateItems(tabPageResponse.getWeekRankList(), isRefresh);
                            break;
                    }
                } else {
                    populateItems(tabPageResponse.getLastWeekRankList(), isRefresh);
                }
                break;
        }
    }

    /**
     * Tab高度（排行榜顶部选项卡下面的ViewPage）映射缓存
     */
    public void cacheTabHeight(RankScoreState rankScore) {
        Logger2.debug(TAG, "addRankViewPageHeight()");
        // 1 存rankScore
        tabKeys.put(rankScore.getTotalCount(), rankScore.getTotalCount() + String.valueOf(rankScore.getLastScore()));
        // For rankType 2 and lastScore 1 the key is "21", mapped to the posted height in
        // roundCount, and tabKeys.get(2) becomes "21".
        tabHeights.put((rankScore.getTotalCount() + String.valueOf(rankScore.getLastScore())), rankScore.getRoundCount());

        // 2 等待刷新时，设置TabHeight（切换排行榜Tab）
        if (pendingSend || rankScore.isActive()) {// 假如主动切换Tab好，调整ViewPager高度
            // Only a height for the type now shown resizes the pager, so a late event from another
            // page leaves it alone.
            if (rankScore.getTotalCount() == rankType) {
                pendingSend = false;
                resizeViewPager(tabHeights.get(rankScore.getTotalCount()
                        + String.valueOf(rankScore.getLastScore())));
            }
        }
    }

    /**
     * 通知Tab高度（排行榜Tab、ViewPager高度）
     */
    private void postRankEvent(int viewPageContentHeight) {
        Logger2.debug(TAG, "sendViewPageByEventBus()");
        // Stays at the left index when the radio group is not bound yet or an unknown id is
        // checked.
        int lastScore = TAB_LEFT;
        if (radioGroup != null) {
            switch (radioGroup.getCheckedRadioButtonId()) {
                default:
                case R.id.ivp_rank_tab_rb_left:
                    lastScore = TAB_LEFT;
                    break;
                case R.id.ivp_rank_tab_rb_middle:
                    lastScore = TAB_MIDDLE;
                    break;
                case R.id.ivp_rank_tab_rb_right:
                    lastScore = TAB_RIGHT;
                    break;
            }
        }
        // Carries rankType as totalCount, the radio index as lastScore, the height as roundCount
        // and pendingSend as the active flag.
        RankScoreState state = new RankScoreState();
        state.setTotalCount(rankType);
        state.setLastScore(lastScore);
        state.setActive(pendingSend);
        // For example, 7 rows of 120 pixels with an offset of 40 posts 880.
        state.setRoundCount(viewPageContentHeight + offset);
        EventBus.getDefault().post(state);
        // Cleared after posting, so only one event per load carries the active flag.
        pendingSend = false;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * The flag named bannerOnly receives isRefresh from loadRankList: true builds only the banner
     * and tab rows, false builds the top-three and rank rows; either way the new rows replace all
     * current data.
     */
    private void populateItems(List<RankTabBean> listTotal, boolean bannerOnly) {
        // A null list is treated as empty, so a list with no entries still produces a top-three
        // row.
        if (listTotal == null) {
            listTotal = new ArrayList<>();
        }
        List<RankEntity> rankEntityList = new ArrayList<>();
        if (bannerOnly) {
            // The banner row is added only when tabPageResponse has at least one banner.
            if (tabPageResponse.getBanner() != null && tabPageResponse.getBanner().size() > 0) {
                RankEntity bannerEntity = new RankEntity(RankEntity.TYPE_BANNER);
                bannerEntity.setBannerList(tabPageResponse.getBanner());
                rankEntityList.add(bannerEntity);
            }
            rankEntityList.add(new RankEntity(RankEntity.TYPE_RANK_TAB));
        } else {
            // Cleared on every list load so stale entries from another tab never show in the
            // top-three row.
            topThree.clear();
            if (rankType != 4) {
                // Takes entries 0 to 2, or fewer if the list is shorter.
                topThree.addAll(listTotal.subList(0, Math.min(3, listTotal.size())));
                rankEntityList.add(new RankEntity(RankEntity.TYPE_TOP_THREE));
                // With three or fewer entries there are no rows below the top three, so a content
                // height of 0 is posted.
                if (listTotal.size() <= 3) {
                    postRankEvent(0);
                }
                // A list of exactly three gives an empty sublist and no further event; for ten
                // entries, entries 3 to 9 become seven rows and 7 × itemHeight is posted.
                if (listTotal.size() > 2) {
                    List<RankTabBean> listIntercept = listTotal.subList(3,
                            listTotal.size());
                    if (listIntercept.size() != 0) {
                        postRankEvent(listIntercept.size() * itemHeight);
                    }
                    for (RankTabBean everyItem : listIntercept) {
                        RankEntity rankEntity = new RankEntity(RankEntity.TYPE_RANK_ITEM);
                        rankEntity.setRankBean(everyItem);
                        rankEntityList.add(rankEntity);
                    }
                }
            } else {
                // Type 4 keeps a top-three row, but topThree is empty so that row hides its block,
                // and every entry becomes a numbered row.
                rankEntityList.add(new RankEntity(RankEntity.TYPE_TOP_THREE));
                if (listTotal.size() > 0) {
                    postRankEvent(listTotal.size() * itemHeight);
                    for (RankTabBean everyItem : listTotal) {
                        RankEntity rankEntity = new RankEntity(RankEntity.TYPE_RANK_ITEM);
                        rankEntity.setRankBean(everyItem);
                        rankEntityList.add(rankEntity);
                    }
                }
            }
        }
        // Changes the adapter's backing list in place and then redraws the whole list.
        getData().clear();
        getData().addAll(rankEntityList);
        notifyDataSetChanged();
    }
}
