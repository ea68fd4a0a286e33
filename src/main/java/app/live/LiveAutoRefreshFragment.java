/*
 * Shows a paged live list as a grid of LiveSelectItem rows and reloads it every two minutes while
 * the fragment is resumed. requestData asks GameApi.getLiveList for the current page. onNext
 * stores the response, records whether another page exists, builds or extends items through
 * refreshList, then advances page. Page 1 clears items and rebuilds them from the banner list and
 * host list, then hands them to the adapter with setNewData. Later pages only append hosts. A
 * Handler posts RefreshTask in onResume and drops it in onStop, and each RefreshTask run reposts
 * itself.
 */
package app.live;

import android.os.Handler;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.mainpage.live.child.LiveBaseFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.client.GameApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import com.welvidor.natives.ivp.mainpage.live.LiveSelectItem;

public class LiveAutoRefreshFragment extends LiveBaseFragment {

    /**
     * 2 * 60 * 1000 = 120000 ms, the gap before the first RefreshTask run and between later runs.
     */
    public static final long REFRESH_INTERVAL_MS = 2 * 60 * 1000;

    /**
     * The adapter is built over this same list, so hosts appended for later pages become part of
     * the adapter's data without a new setNewData call.
     */
    public CopyOnWriteArrayList<LiveSelectItem> items = new CopyOnWriteArrayList<>();
    /**
     * The no-argument Handler takes the Looper of the thread that constructs the fragment, so
     * RefreshTask runs on that thread.
     */
    public Handler refreshHandler = new Handler();
    /**
     * Latest page from the server; onNext must assign it before refreshList reads it.
     */
    public LiveResponseBean liveResponse;

    @Override
    public void initLoadMoreView() {
        adapter = new IvpLiveSelectAdapter(items, getContext());
        // Each position's width comes from its item, so the banner row (span 2) is twice as wide
        // as a host cell (span 1).
        adapter.setSpanSizeLookup((manager, position) -> items.get(position).getSpanSize());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Pull-to-refresh and RefreshTask both end up in the same onRefresh.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });
        super.initLoadMoreView();
    }

    /**
     * Example: page 1 with a non-empty banner list and 10 hosts gives 11 items; page 2 with 10
     * more hosts gives 21.
     */
    private void refreshList() {
        if (page == 1) {
            items.clear();
            // getBanner() must return a list, even an empty one, because addBanners calls isEmpty
            // on it.
            addBanners(liveResponse.getBanner());
            addHosts(liveResponse.getEmceeList());
            adapter.setNewData(items);
        } else {
            addHosts(liveResponse.getEmceeList());
        }

    }

    private void addBanners(List<LiveBannerBean> banners) {
        // An empty banner list adds no row, so the first host sits at position 0.
        if (!banners.isEmpty()) {
            // A single item carries the whole banner list rather than one item per banner.
            LiveSelectItem bannerItem = new LiveSelectItem(1001);
            bannerItem.setSpanSize(2);
            bannerItem.setBanners(banners);
            items.add(bannerItem);
        }
    }

    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            LiveSelectItem item = new LiveSelectItem(1003);
            item.setSpanSize(1);
            item.setHost(host);
            items.add(item);
        }
    }

    //2分钟自动刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Pending tasks are cleared before a new one is posted, so only one chain runs while the
        // fragment is visible.
        refreshHandler.removeCallbacksAndMessages(null);
        // The first automatic refresh comes a full interval after resume, not immediately.
        refreshHandler.postDelayed(new RefreshTask(), REFRESH_INTERVAL_MS);
    }

    @Override
    public void requestData() {
        super.requestData();
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so onNext
        // never runs against a torn-down list.
        RtHttp.getInstance()
                .setObservable(
                        GameApi.getLiveList(
                                RequestParams.buildRecommendParams(page),
                                2337
                        ).compose(this.<LiveResponseBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<LiveResponseBean>() {
                    @Override
                    public void onNext(LiveResponseBean liveResponse) {
                        // Only the first page closes the pull-to-refresh indicator; every page
                        // closes load-more below.
                        if (page == 1) {
                            finishRefresh();
                        }
                        LiveAutoRefreshFragment.this.liveResponse = liveResponse;
                        // isLoadingMore takes the server's hasNextPage flag.
                        isLoadingMore = liveResponse.isHasNextPage();

                        // 刷新列表显示
                        refreshList();

                        finishLoadMore();
                        // page advances only after a successful response, so a failed request
                        // leaves page unchanged and the next request asks for the same page.
                        page++;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is closed on any failure, whatever page was
                        // requested.
                        finishRefresh();
                        super.onError(e);
                    }
                });
    }


    //2分钟自动刷新数据
    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending RefreshTask, so the chain stops while the fragment is not visible
        // and resumes from onResume.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public class RefreshTask implements Runnable {
        @Override
        public void run() {
            onRefresh();
            // Reposting after onRefresh keeps exactly one task in the queue per chain.
            refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }
}
