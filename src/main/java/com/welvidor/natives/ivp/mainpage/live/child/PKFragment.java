/*
 * Shows a list of PK entries fetched through GameApi, or an empty-state text when the server
 * returns none. A request is made during UI setup, on pull-to-refresh and on each
 * MainPageRefreshEvent. Each request is bound to the view lifecycle, so its result is dropped once
 * the view is destroyed. The refresh header is finished on both success and error.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import app.base.BaseFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.mainpage.live.adapter.PKAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import api.client.GameApi;

import app.observer.ErrorHandlingObserver;

import app.http.RtHttp;

import app.request.RequestParams;

import app.util.Logger3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKFragment extends BaseFragment {

    @BindView(R.id.srl_pk)             public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_pk)        public RecyclerView       mRecyclerView;
    @BindView(R.id.tv_pk_empty)        public TextView           mTvEmpty;
    public                             PKAdapter          adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initUi() {
        super.initUi();
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(attachedContext));
        // Each pull-to-refresh issues a new request.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestPkList());
        // The adapter is created before the first request so that onNext always has an adapter to
        // fill.
        adapter = new PKAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        mRecyclerView.setAdapter(adapter);
        requestPkList();
    }

    private void requestPkList() {
        // This constant is passed to fetchPkList as its second argument, alongside empty request
        // params.
        final int pkList = 2412;
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so onNext
        // does not reach views that have been unbound.
        RtHttp.getInstance().setObservable(GameApi.fetchPkList(RequestParams.buildEmptyParams(), pkList).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
              .subscribe(new ErrorHandlingObserver<PkListResponse>() {
                  @Override
                  public void onNext(PkListResponse pkListResponse) {
                      mRefreshLayout.finishRefresh();
                      // A non-zero result is ignored. The list and empty text stay as they were,
                      // and the header has already been finished.
                      if (pkListResponse.getResult() != 0) return;
                      List<PkListResponse.ListBean> list = pkListResponse.getList();
                      if (list.size() > 0) {
                          // addAll appends to the adapter's current items.
                          adapter.addAll(list);
                          mRecyclerView.setVisibility(View.VISIBLE);
                          mTvEmpty.setVisibility(View.GONE);
                      } else {
                          // An empty list hides the recycler and shows the empty-state text
                          // instead.
                          mRecyclerView.setVisibility(View.GONE);
                          mTvEmpty.setVisibility(View.VISIBLE);
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      // Checks for null because the binding may already have cleared this field by
                      // the time the error arrives.
                      if (mRefreshLayout != null) {
                          mRefreshLayout.finishRefresh();
                      }
                  }
              });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        // Logs the event, then re-fetches the list as a pull-to-refresh would.
        Logger3.log(event.toString());
        requestPkList();
    }
}
