/*
 * Shows the live list from GameApi.getLiveList without automatic reloads. requestData sends the
 * current page, and onNext stores the response, records hasNextPage, rebuilds or extends items
 * through refreshList, closes load-more and advances page. Page 1 clears items, adds one banner
 * row when banners are present, then one item per host, and passes the list to the adapter. Later
 * pages append only hosts.
 */
package app.live;

import android.util.Log;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.mainpage.live.child.LiveBaseFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.client.GameApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import com.welvidor.natives.ivp.mainpage.live.LiveSelectItem;

public class LiveSelectFragment extends LiveBaseFragment {
    /**
     * Log tag used by refreshList.
     */
    public final static String TAG3 = "LiveSelectFragment";
    public LiveResponseBean liveResponse;

    /**
     * Shared with the adapter built in initLoadMoreView, so host items appended on later pages
     * show up in it.
     */
    public CopyOnWriteArrayList<LiveSelectItem> items = new CopyOnWriteArrayList<>();

    /**
     * No emptiness check here; refreshList only calls it with a non-null, non-empty list.
     */
    private void addBanners(List<LiveBannerBean> banners) {
        LiveSelectItem bannerItem = new LiveSelectItem(1001);
        bannerItem.setBanners(banners);
        items.add(bannerItem);
    }

    /**
     * Each host becomes its own item, in the order the server sent them.
     */
    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            LiveSelectItem item = new LiveSelectItem(1004);
            item.setHost(host);
            items.add(item);
        }
    }

    private void refreshList() {
        if (page == 1) {
            items.clear();
            // Logs the banner count, printing 0 when the banner list is null.
            Log.d(TAG3, "refreshByNet: "
                    + (liveResponse.getBanner() == null ? 0 : liveResponse.getBanner().size()));
            // A null or empty banner list adds no banner row, so hosts start at position 0.
            if (liveResponse.getBanner() != null && liveResponse.getBanner().size() > 0)
                addBanners(liveResponse.getBanner());
            addHosts(liveResponse.getEmceeList());

            adapter.setNewData(items);
        } else {

            // Later pages append to the list the adapter already holds.
            addHosts(liveResponse.getEmceeList());
        }

    }


    @Override
    public void initLoadMoreView() {
        adapter = new IvpLiveSelectAdapter(items, attachedContext);
        recyclerView.setBackgroundColor(attachedContext.getResources().getColor(R.color.imi_live_bg));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh goes to the base onRefresh.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Runs after the adapter and listeners are attached.
        super.initLoadMoreView();
    }


    @Override
    public void requestData() {
        super.requestData();
        RtHttp.getInstance()
                .setObservable(
                        GameApi.getLiveList(
                                RequestParams.buildRecommendParams(page),
                                2338)
                                .compose(this.<LiveResponseBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<LiveResponseBean>() {
                    @Override
                    public void onNext(LiveResponseBean liveResponse) {
                        if (page == 1) {
                            finishRefresh();
                        }

                        // Must be stored before refreshList, which reads this field rather than
                        // the parameter.
                        LiveSelectFragment.this.liveResponse = liveResponse;
                        isLoadingMore = liveResponse.isHasNextPage();
                        refreshList();
                        LiveSelectFragment.this.finishLoadMore();

                        // page only moves forward on success. Example: after page 1 loads, the
                        // next request asks for page 2.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is handled first, then the refresh indicator is closed. page
                        // is not advanced, so a retry requests the same page.
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }
}
