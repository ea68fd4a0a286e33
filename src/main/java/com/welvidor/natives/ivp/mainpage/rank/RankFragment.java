/*
 * Shows the rank screen: a banner carousel above four tab pages, each a RankTabFragment held in a
 * ViewPager under a TabLayout. initUi creates the tab fragments and wires up the pager. initEvent
 * then requests one page of rank data per tab, and each response goes to the tab at the same
 * index; the day response also supplies the banners. The selected page is tracked in currentPage
 * and rankType, so pull-to-refresh reloads only that tab. Tabs post RankScoreState events back
 * here so the pager can be resized to fit their content.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import adapter.RankPagerAdapter;

import api.client.GameApi;

import app.base.BaseFragment;

import app.http.RtHttp;

import app.live.ui.LiveBannerViewHolder;

import app.observer.ErrorHandlingObserver;

import app.rank.RankScoreState;

import app.request.RequestParams;

import app.util.ScreenUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.banner_rank)
    public ConvenientBanner<LiveBannerBean> mBanner;
    @BindView(R.id.tab_rank)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_rank)
    public ViewPager mViewPager;
    @BindView(R.id.fresh_rank)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Holds one fragment per tab title, in pager order. loadPage indexes into this list, so it
     * must be filled before any response arrives.
     */
    public List<RankTabFragment> tabFragments = new ArrayList<>();
    /**
     * Rank type and index of the selected page. onPageSelected updates them and pull-to-refresh
     * reads them; they start at the day tab in position 0.
     */
    public int rankType = RankTabFragment.RANK_TYPE_DAY;
    public int currentPage;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initUi() {
        super.initUi();

        // Tabs are created before the adapter is built because the adapter receives this list.
        createTabs(getResources().getStringArray(R.array.tab_rank));

        mRefreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new ImRefreshHeader(attachedContext));

        RankPagerAdapter adapter = new RankPagerAdapter(attachedContext, getChildFragmentManager(), tabFragments);
        mViewPager.setAdapter(adapter);
        // With four tabs, a limit of 4 keeps every page within range, so the pager does not
        // destroy a tab page once it has been created.
        mViewPager.setOffscreenPageLimit(4);

        // Unselected tab text is black and the selected tab uses the primary color. The ripple and
        // the underline indicator are transparent, so only the text color marks the selection.
        mTabLayout.setTabTextColors(ContextCompat.getColor(attachedContext, R.color.imi_black),
                ContextCompat.getColor(attachedContext, R.color.imi_colorPrimary));
        mTabLayout.setSmoothScrollingEnabled(true);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mViewPager.addOnPageChangeListener(this);


        // A refresh reloads only the selected tab, using the type that onPageSelected mapped from
        // its position.
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            loadPage(currentPage, rankType);
        });

        // The initial load requests all four tabs at once. Responses may arrive in any order, and
        // each one binds to its own index.
        loadPage(0, RankTabFragment.RANK_TYPE_DAY);
        loadPage(1, RankTabFragment.RANK_TYPE_WEEK);
        loadPage(2, RankTabFragment.RANK_TYPE_LAST_WEEK);
        loadPage(3, RankTabFragment.RANK_TYPE_MONTH);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside 0 to 3 leaves rankType unchanged.
        currentPage = position;

        // Pages 0 and 1 use rank types 1 and 2, pages 2 and 3 use rank types 4 and 5
        if (position == 0 || position == 1) {
            rankType = position + 1;
        } else if (position == 2 || position == 3) {
            rankType = position + 2;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Receives, on the main thread, the height each tab posts after filling its list, and converts
     * it from dp to pixels for the pager. The most recent post sets the height, whichever tab sent
     * it. Example: a tab with 10 rows posts 560, giving the pager a height of 560dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHeight(RankScoreState rankScoreState) {

        int roundCount = rankScoreState.getRoundCount();

        int height = ScreenUtils.dp2px(attachedContext, roundCount);

        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);
    }

    private void loadPage(int index, int rankType) {
        // The request parameters carry only the rank type. bindUntilEvent drops the response once
        // the fragment view is destroyed.
        HashMap<String, Object> map = RequestParams.buildTypeParams(rankType);
        RtHttp.getInstance().setObservable(GameApi.fetchRankTabPage(map, 2370).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<RankTabPageResponse>() {
                    @Override
                    public void onNext(RankTabPageResponse rankTabPageResponse) {
                        // The refresh indicator is stopped on both success and error, so it does
                        // not keep spinning.
                        mRefreshLayout.finishRefresh();

                        // Only the day response fills the banner, so refreshing another tab leaves
                        // the banner as it was.
                        if (rankType == RankTabFragment.RANK_TYPE_DAY) {
                            showBanners(rankTabPageResponse.getBanner());
                        }

                        // index and rankType are the arguments captured from this call, not the
                        // fragment fields, so each response goes to the tab that requested it.
                        tabFragments.get(index).bindData(rankType, rankTabPageResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Only the number of titles matters; each title yields one new RankTabFragment.
     */
    private void createTabs(String[] tabs) {
        for (String title : tabs) {
            RankTabFragment tabFragmentFragment = new RankTabFragment();
            tabFragments.add(tabFragmentFragment);
        }
    }

    /**
     * An empty list hides the banner. Otherwise the pages are replaced, and auto-turning with dot
     * indicators starts every 5000 ms, but only for two or more banners and only if the banner is
     * not already turning. Example: a single banner is shown without turning or dots.
     */
    private void showBanners(List<LiveBannerBean> banners) {
        if (banners.size() > 0) {
            mBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public LiveBannerViewHolder createHolder(View itemView) {
                    return new LiveBannerViewHolder(attachedContext, itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner;
                }

            }, banners);

            if (!mBanner.isTurning()) {
                if (banners.size() > 1) {
                    mBanner.setPageIndicator(new int[]{R.drawable.ivp_banner_point_select, R.drawable.ivp_banner_point_default});
                    mBanner.startTurning(5000L);
                }
            }
        } else {
            mBanner.setVisibility(View.GONE);
        }

    }
}
