/*
 * Shows the user's withdrawal records. initView sets up a hidden root layout and a list adapter
 * for WithdrawItem rows, and initEvent starts one request whose response fills the adapter and
 * reveals the layout. A loading indicator covers the request from subscription until it finishes,
 * fails or is disposed.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.mireren.ItemAdapter;

import com.welvidor.natives.ivp.common.bean.WithdrawBean;
import com.welvidor.natives.ivp.common.bean.WithdrawResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;

import app.ui.list.WithdrawItem;

import app.util.Logger2;

import api.client.GameApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

public class IvpWithdrawActivity extends BaseActivity {

    public LinearLayout rootLayout;
    public TextView emptyView;
    public ListView listView;
    public ItemAdapter<WithdrawBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager_withdraw;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.ll_root_withdraw);
        // Kept invisible until a response arrives, so the layout does not show before its data; if
        // the request fails it stays hidden.
        rootLayout.setVisibility(View.INVISIBLE);
        emptyView = findViewById(R.id.tv_empty_withdraw);
        listView = findViewById(R.id.list);
        adapter = new ItemAdapter<>(WithdrawItem.class);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        loadWithdrawList();
    }

    private void loadWithdrawList() {
        HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(getUid());
        RtHttp.getInstance().setObservable(
                GameApi.fetchWithdrawList(params, 2333)
                        .doOnSubscribe(o -> showLoading())
                        .doFinally(this::hideLoading)
                        .compose(this.<WithdrawResponse>bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<WithdrawResponse>() {
            @Override
            public void onNext(WithdrawResponse withdrawResponse) {
                Logger2.debug(withdrawResponse.toString());
                // An empty list hides the list view and shows the empty view; the adapter still
                // receives the empty list.
                if (withdrawResponse.getList().size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.setItems(withdrawResponse.getList());
                rootLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
