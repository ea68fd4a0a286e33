/*
 * Shows one ranking tab whose rank type and initial tab page response arrive as fragment arguments
 * from newInstance and are read back in onAttach. initViews builds a RankMultAdapter, gives it
 * measured row and header heights, and adds an empty view sized to the remaining screen. Type 1
 * renders the passed response on its first initEvent; every other case fetches a fresh response.
 * After that, RankTabState events whose page index equals this tab's type replace the response and
 * rebuild the list.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.adapter.RankMultAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import api.client.GameApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import app.http.RtHttp;

import org.greenrobot.eventbus.Subscribe;

import app.util.ScreenUtils;

import app.rank.RankTabState;

import app.home.model.RankEntity;

public class IvpRankTabFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onAttach.
     */
    public static final String KEY_RANK_TYPE = "bundle_rank_type";
    public static final String KEY_RANK_TAB_RESPONSE = "bundle_rank_tab_response";

    public int type;
    public RankTabPageResponse response;
    public List<RankEntity> items;
    public RankMultAdapter adapter;
    /**
     * 0 means not yet measured; setupHeaders measures this value and topThreeHeight once per
     * instance and reuses them when the view is rebuilt.
     */
    public int wealthItemHeight;
    private int topThreeHeight;
    public ViewGroup container;
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    public EmptyView emptyView;
    /**
     * Lets type 1 skip the network only on this instance's first initEvent.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_rank_tab;
    }

    /**
     * Use this instead of the constructor. Without arguments, type stays 0 and response stays
     * null, and setupEmptyView dereferences response.
     */
    public static IvpRankTabFragment newInstance(int type, RankTabPageResponse response) {
        IvpRankTabFragment fragment = new IvpRankTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_TYPE, type);
        args.putSerializable(KEY_RANK_TAB_RESPONSE, response);
        fragment.setArguments(args);
        return fragment;
    }

    public IvpRankTabFragment() {
        items = new ArrayList<>();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(KEY_RANK_TYPE);
            response = (RankTabPageResponse) bundle.getSerializable(KEY_RANK_TAB_RESPONSE);
        }
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Kept as the parent for layouts that are inflated only to be measured, so their layout
        // params resolve.
        container = (ViewGroup) view;
        adapter = new RankMultAdapter(items);
        // The response goes to the adapter before any loadRankList call.
        adapter.setTabPageResponse(response);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        mRecyclerView.setAdapter(adapter);
        // Both steps configure the adapter created above, so they must follow it.
        setupHeaders();
        setupEmptyView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Type 1 draws straight from the argument response once. A later initEvent, or any other
        // type, shows the loading view and fetches.
        if (type == 1 && firstLoad) {
            firstLoad = false;
            adapter.loadRankList(type, false);
        } else {
            emptyView.showLoading();
            RtHttp.getInstance().subscribe(GameApi.fetchRankTabPage(RequestParams.buildTypeParams(type), 2370)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                    .execute(new ErrorHandlingObserver<RankTabPageResponse>() {
                        @Override
                        public void onNext(RankTabPageResponse response) {
                            emptyView.hideLoading();
                            // Qualified because the callback parameter shadows the field.
                            IvpRankTabFragment.this.response = response;
                            refreshAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the loading view is hidden; the adapter keeps its current
                            // response.
                            super.onError(e);
                            emptyView.hideLoading();
                        }
                    });
        }
    }

    /**
     * RankTabState comes from IvpRankMainFragment after a pull refresh; tabs of other types ignore
     * it.
     */
    @Subscribe
    public void onRefresh(RankTabState rankTabState) {
        if (rankTabState.getPageIndex() == type) {
            response = rankTabState.getRankTabPage();
            refreshAdapter();
        }
    }

    /**
     * Shared by the network callback and the EventBus handler.
     */
    public void refreshAdapter() {
        adapter.setTabPageResponse(response);
        adapter.loadRankList(type, false);
    }

    private void setupHeaders() {
        if (wealthItemHeight == 0) {
            wealthItemHeight = ScreenUtils.measureHeight(LayoutInflater.from(attachedContext).inflate(R.layout.ivp_common_rank_wealth_item, container, false));
            topThreeHeight = ScreenUtils.measureHeight(LayoutInflater.from(attachedContext).inflate(R.layout.ivp_rank_top_three, container, false));
        }
        // Row height and top-three header height are handed to the adapter on every initViews,
        // whether just measured or cached.
        adapter.setItemHeight(wealthItemHeight);
        adapter.setOffset(topThreeHeight);
    }

    private void setupEmptyView() {
        emptyView = (EmptyView) LayoutInflater.from(attachedContext).inflate(R.layout.ivp_common_empty_view, container, false);
        int mainHeight = ScreenUtils.getScreenHeight(attachedContext);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(attachedContext);
        int emptyTabHeight = attachedContext.getResources().getDimensionPixelOffset(R.dimen.imi_live_tab_height);
        int selfBoardHeight = attachedContext.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
        int titleHeight = ScreenUtils.getTitleBarHeight(attachedContext);
        // Same formula as IvpRankMainFragment, e.g. 1920 - 60 - 120 - 150 - 144 = 1446 px.
        int emptyHeight = mainHeight - statusBarHeight - emptyTabHeight - titleHeight - selfBoardHeight;
        // With a banner, a strip of screen width times 10/36 is taken off: 1080 * 10 / 36 = 300,
        // leaving 1146 px in the example above.
        if (response.getBanner() != null && response.getBanner().size() > 0) {
            emptyHeight = emptyHeight
                    - ScreenUtils.getScreenWidth(attachedContext) * 10 / 36;
        }
        ScreenUtils.resizeView(emptyView, 0, emptyHeight);
        adapter.setEmptyView(emptyView);
    }
}
