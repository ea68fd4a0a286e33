/*
 * Shows the gifts the current user has received, fetched once when events are set up. initView
 * attaches an ItemAdapter whose rows are built by ReceivedGiftViewHolder. initEvent requests the
 * list with the uid params and fills the adapter on arrival. Binding to DESTROY drops a reply that
 * arrives after the screen is gone.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsBean;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsResponse;

import api.client.GameApi;
import app.base.BaseActivity;
import app.http.RtHttp;
import app.mireren.ItemAdapter;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.ui.list.ReceivedGiftViewHolder;

/**
 * 主播管理页的"收到的礼物"：列出 2335 返回的礼物记录，没有记录时显示空列表提示。
 */
public class IvpReceivedGiftsActivity extends BaseActivity {

    public ListView listView;
    public TextView emptyView;
    public ItemAdapter<ReceivedGiftsBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_received_gifts;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_received_gifts_title)).setText(R.string.ivp_received_gifts_title);
        listView = findViewById(R.id.list);
        emptyView = findViewById(R.id.tv_received_gifts_empty);
        // The adapter starts with no items until the reply fills it.
        adapter = new ItemAdapter<>(ReceivedGiftViewHolder.class);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        RtHttp.getInstance().setObservable(
                GameApi.fetchReceivedGifts(RequestParams.buildUidAndUserIdParams(getUid()), RequestParams.CODE_2335)
                        .compose(this.<ReceivedGiftsResponse>bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<ReceivedGiftsResponse>() {
            @Override
            public void onNext(ReceivedGiftsResponse response) {
                adapter.setItems(response.getList());
                // Set only after a reply: an empty list shows the hint and any record hides it. On
                // an error the layout value stays.
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
