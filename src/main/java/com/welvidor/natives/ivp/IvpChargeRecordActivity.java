/*
 * Shows the current user's charge records, fetched once when events are set up. initView attaches
 * an ItemAdapter that builds rows with ChargeRecordViewHolder. initEvent requests the records with
 * the uid params and fills the adapter when they arrive. The request is tied to DESTROY, so a
 * reply that arrives after the screen closes is dropped.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welvidor.natives.ivp.common.bean.ChargeRecordBean;
import com.welvidor.natives.ivp.common.bean.ChargeRecordResponse;

import api.client.GameApi;
import app.base.BaseActivity;
import app.http.RtHttp;
import app.mireren.ItemAdapter;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.ui.list.ChargeRecordViewHolder;

/**
 * 主播管理页的"充值记录"：列出 2336 返回的充值记录，没有记录时显示空列表提示。
 */
public class IvpChargeRecordActivity extends BaseActivity {

    public ListView listView;
    public TextView emptyView;
    public ItemAdapter<ChargeRecordBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_charge_record;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_charge_record_title)).setText(R.string.ivp_charge_record_title);
        listView = findViewById(R.id.list);
        emptyView = findViewById(R.id.tv_charge_record_empty);
        // The adapter starts with no items; the holder class passed in builds each row.
        adapter = new ItemAdapter<>(ChargeRecordViewHolder.class);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        RtHttp.getInstance().setObservable(
                GameApi.fetchChargeRecord(RequestParams.buildUidAndUserIdParams(getUid()), RequestParams.CODE_2336)
                        .compose(this.<ChargeRecordResponse>bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<ChargeRecordResponse>() {
            @Override
            public void onNext(ChargeRecordResponse response) {
                adapter.setItems(response.getList());
                // Visibility changes only after a reply: 0 items shows the hint and 3 items hide
                // it. On an error the view keeps its layout value.
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
