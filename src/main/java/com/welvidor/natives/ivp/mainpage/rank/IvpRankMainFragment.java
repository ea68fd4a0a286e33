/*
 * Builds the ranking main page: a pull-to-refresh RecyclerView backed by RankMultAdapter over the
 * items list, with an empty view sized to the space left under the bars. A tab page response is
 * fetched for the adapter's current rank type on the first initEvent and on each refresh. On
 * success the response is stored, handed to the adapter and the list is rebuilt. Only loads
 * started by onRefresh then post a RankTabState on EventBus, which IvpRankTabFragment instances
 * match by page index. In the other direction, a MainPageRefreshEvent of type 0 triggers a
 * refresh, and RankScoreState heights are trimmed before the adapter caches them.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import app.base.BaseFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.mainpage.rank.adapter.RankMultAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import api.client.GameApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import app.http.RtHttp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.Logger3;

import app.rank.RankScoreState;
import app.rank.RankTabState;

import app.home.model.RankEntity;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 排行榜首页
 */
public class IvpRankMainFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "IvpRankMainFragment";
    /**
     * Bound by IvpRankMainFragment_ViewBinding and set to null on unbind, which is why
     * finishRefresh checks it.
     */
    @BindView(R.id.srl_home_rank)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    /**
     * Created in initViews; before that, loadRankData and postRefreshEvent fall back to rank type
     * 1.
     */
    public RankMultAdapter adapter;
    public EmptyView emptyView;
    /**
     * Latest successful response, replaced only in onNext; an error leaves the previous one in
     * place.
     */
    public RankTabPageResponse response;
    /**
     * Set by onRefresh and cleared by postRefreshEvent, so only refresh-driven loads broadcast a
     * RankTabState; the initial load from initEvent does not.
     */
    public boolean needRefresh = false;

    /**
     * Compared against RankScoreState.getTotalCount in getViewPageByEvent; type 5 and any other
     * value get no height adjustment.
     */
    public static final int TAB_TYPE_1 = 1;
    public static final int TAB_TYPE_2 = 2;
    public static final int TAB_TYPE_3 = 3;
    public static final int TAB_TYPE_4 = 4;
    public static final int TAB_TYPE_5 = 5;


    public CopyOnWriteArrayList<RankEntity> items = new CopyOnWriteArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_new_rank;
    }

    @Override
    public void initViews(View view) {
        super.initUi();

        emptyView = (EmptyView) LayoutInflater.from(attachedContext).inflate(R.layout.ivp_common_empty_view, (ViewGroup) view, false);
        int mainHeight = ScreenUtils.getScreenHeight(attachedContext);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(attachedContext);
        int emptyTabHeight = attachedContext.getResources().getDimensionPixelOffset(R.dimen.imi_live_tab_height);
        int selfBoardHeight = attachedContext.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
        int titleHeight = ScreenUtils.getTitleBarHeight(attachedContext);
        // Space left for the empty view. For example, a 1920 px screen minus a 60 px status bar,
        // 120 and 150 px for the two tab dimens and a 144 px title bar gives 1446 px.
        int emptyHeight = mainHeight - statusBarHeight - emptyTabHeight - titleHeight - selfBoardHeight;
        int width = ScreenUtils.getScreenWidth(attachedContext);
        ScreenUtils.setViewSize(emptyView, width, emptyHeight);

        adapter = new RankMultAdapter(getChildFragmentManager(), items);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        ((Title) view.findViewById(R.id.title)).getIvSearch()
                .setOnClickListener(this);

        mRefreshLayout.setRefreshHeader((RefreshHeader) new ImRefreshHeader(attachedContext));
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> onRefresh());
    }

    /**
     * Runs on both success and error, so the pull spinner and the loading state stop either way;
     * emptyView is not null-checked, so this must follow initViews.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        emptyView.hideLoading();
    }

    public void onRefresh() {
        needRefresh = true;
        loadRankData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The loading view is shown only for the first load; refreshes rely on the pull header
        // instead, and finishRefresh hides both.
        emptyView.showLoading();
        loadRankData();
    }

    /**
     * The response must be set before loadRankList so the list is rebuilt from the new data; the
     * broadcast comes last so tabs receive the same response.
     */
    private void updateAdapter() {
        adapter.setTabPageResponse(response);
        adapter.loadRankList(adapter.getRankType(), true);
        postRefreshEvent();
    }

    /**
     * 加载排行榜数据
     */
    private void loadRankData() {
        // The rank type comes from the adapter, or 1 before the adapter exists; bindUntilEvent
        // ends the request when the view is destroyed, so no callback arrives after that.
        HashMap<String, Object> map = RequestParams.buildTypeParams(adapter == null ? 1 : adapter.getRankType());
        RtHttp.getInstance().subscribe(GameApi.fetchRankTabPage(map, 2370)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .execute(new ErrorHandlingObserver<RankTabPageResponse>() {
                    @Override
                    public void onNext(RankTabPageResponse responses) {
                        finishRefresh();
                        response = responses;
                        updateAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs first and the refresh indicator still stops,
                        // but needRefresh stays true until a later successful load broadcasts.
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }

    /**
     * The flag is cleared before posting so one refresh yields one broadcast; the page index is
     * the adapter's current rank type.
     */
    private void postRefreshEvent() {
        if (needRefresh) {
            needRefresh = false;
            RankTabState rankTabState = new RankTabState();
            rankTabState.setPageIndex(adapter == null ? 1 : adapter.getRankType());
            rankTabState.setRankTabPage(response);
            EventBus.getDefault().post(rankTabState);
        }
    }

    /**
     * Reads getTotalCount as a tab type and getRoundCount as a height, trims the height and caches
     * it in the adapter. Types 1 to 3 lose a 15 dp gap (1000 px at density 3 becomes 955). Type 4
     * loses the measured top-three header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getViewPageByEvent(RankScoreState rankScoreState) {
        Logger2.debug(TAG, "getViewPageByEvent()");
        int type = rankScoreState.getTotalCount();
        if (type == TAB_TYPE_1 || type == TAB_TYPE_2 || type == TAB_TYPE_3) {
            rankScoreState.setRoundCount(rankScoreState.getRoundCount() - (int) attachedContext.getResources().getDimension(R.dimen.imi_gap_15dp));
        } else if (type == TAB_TYPE_4) {
            // Inflated with no parent only to be measured; its tab row is hidden first so that
            // row's height is excluded.
            View headerView = LayoutInflater.from(attachedContext).inflate(R.layout.ivp_rank_top_three, null);
            headerView.findViewById(R.id.rank_top_three_tab).setVisibility(View.GONE);
            int height = ScreenUtils.measureHeight(headerView);
            rankScoreState.setRoundCount(rankScoreState.getRoundCount() - height);
        }
        adapter.cacheTabHeight(rankScoreState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search:
                IvpSearchActivity.start(attachedContext);
                break;
            default:
                break;
        }
    }

    /**
     * Ignored once the fragment has no context; only type 0 refreshes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        Logger3.log("type: " + event.getType());
        if (getContext() == null) {
            return;
        }
        if (event.getType() == 0) {
            onRefresh();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
