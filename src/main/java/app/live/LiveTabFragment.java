/*
 * Shows the hosts for one tab, paged from GameApi.getTabHostList. onAttach reads tabId and
 * protocolId from the fragment arguments. requestData builds paged params from page and tabId and
 * passes protocolId alongside them. onNext stores the HostOtherBean, records hasNextPage, fills
 * items through refreshHosts, closes load-more and advances page. Page 1 replaces the list and
 * later pages append to it. A response with no hosts leaves the list unchanged.
 */
package app.live;

import android.content.Context;
import android.os.Bundle;

import com.welvidor.natives.ivp.common.bean.mainpage.HostOtherBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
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

public class LiveTabFragment extends LiveBaseFragment {
    /**
     * Argument keys the caller must fill with ints. An absent key reads as 0 in onAttach.
     */
    public static final String PROTOCOL_ID_KEY = "KEY_BUNDLE_PROTOCOLID";
    public static final String TAB_ID_KEY = "KEY_BUNDLE_TABID";
    /**
     * 0 until onAttach reads the arguments, and stays 0 when there are none.
     */
    public int tabId;
    public int protocolId;
    public HostOtherBean hostData;

    /**
     * The adapter is built over this list, so appended hosts reach it directly.
     */
    public CopyOnWriteArrayList<LiveSelectItem> items = new CopyOnWriteArrayList<>();

    private void refreshHosts() {
        // Early return on a null response or an empty host list. An empty first page therefore
        // keeps the previously shown items, and page still advances in onNext.
        if (hostData == null ||
                hostData.getEmceeList() == null || hostData.getEmceeList().size() <= 0) {
            return;
        }
        if (page == 1) {
            // Page 1 clears before adding, so a refresh replaces the list instead of growing it.
            items.clear();
            addHosts(hostData.getEmceeList());
            adapter.setNewData(items);
        } else {
            addHosts(hostData.getEmceeList());
        }
    }

    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            // Each host gets span 1.
            LiveSelectItem item = new LiveSelectItem(1003);
            item.setSpanSize(1);
            item.setHost(host);
            items.add(item);
        }
    }

    @Override
    public void initUi() {
        super.initUi();

    }

    @Override
    public void initLoadMoreView() {
        adapter = new IvpLiveSelectAdapter(items, getContext());
        // Span for each position comes from its item, so every host cell gets span 1.
        adapter.setSpanSizeLookup((manager, position) -> items.get(position).getSpanSize());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Runs after the adapter, empty view and listeners are attached.
        super.initLoadMoreView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the fragment's view exists, so the ids are read before the view is
        // created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for an absent key.
            tabId = bundle.getInt(TAB_ID_KEY);
            protocolId = bundle.getInt(PROTOCOL_ID_KEY);

        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // bindUntilEvent(DESTROY_VIEW) below disposes the request once the view is destroyed.
        RtHttp.getInstance()
                .setObservable(
                        GameApi.getTabHostList(
                                RequestParams.buildPageTabParams(page,tabId),
                                protocolId)
                                .compose(this.<HostOtherBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostOtherBean>() {
                    @Override
                    public void onNext(HostOtherBean hostOtherBean) {
                        if (page == 1) {
                            finishRefresh();
                        }
                        hostData = hostOtherBean;
                        // hostData must be set before refreshHosts, which reads the field.
                        isLoadingMore = hostData.isHasNextPage();

                        // 刷新列表显示
                        refreshHosts();

                        finishLoadMore();
                        // Advances even when refreshHosts returned early. Example: an empty page 3
                        // still moves page to 4.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure page is not advanced, so the next request repeats the same
                        // page.
                        super.onError(e);
                        finishRefresh();
                    }
                });
    }
}
