/*
 * Shows a transparent, bottom-left dialog with a horizontal list of quick messages fetched from
 * the game API. initData3 attaches an empty adapter, starts the request and registers itself as
 * the item click listener. Each response's list is appended to the adapter. Tapping an item posts
 * a FastMessageEvent with that text over the default EventBus and closes the dialog. The close
 * icon only dismisses.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.event.FastMessageEvent;
import com.welvidor.natives.ivp.common.bean.response.FastMessageResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import api.client.GameApi;
import app.chatroom.adapter.FastMessageAdapter;
import app.adapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快捷消息弹窗
 */
public class FastMessageDialogFragment extends BaseDialogFragment implements OnItemClickListener {

    @BindView(R.id.recycler_fast_message)
    public RecyclerView mRecycler;

    /**
     * The adapter is created in initData3, and its data list is what onItemClick indexes into.
     */
    public FastMessageAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fast_message;
    }

    @Override
    public void initData3() {
        super.initData3();
        mAdapter = new FastMessageAdapter(new ArrayList<>());
        // The horizontal layout manager lays the messages out in a single scrolling row.
        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mAdapter);

        loadFastMessages();
        mAdapter.setOnItemClickListener(this);
    }

    private void loadFastMessages() {
        RtHttp.getInstance().subscribe(
                GameApi.fetchFastMessage(new HashMap<>(), 2405)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<FastMessageResponse>() {
                    @Override
                    public void onNext(FastMessageResponse response) {
                        List<String> list = response.getList();
                        mAdapter.addAll(list);
                    }
                });
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Unlike the other dialogs, there is no null check on getDialog here, so this step needs a
        // dialog to exist.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置对齐方式，可改变显示位置
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        }
    }

    @OnClick(R.id.iv_fast_message_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position maps straight into the adapter's data, which holds only strings appended
        // from responses.
        String content = mAdapter.getData().get(position);
        // Listeners on the default EventBus receive the chosen text, and the dialog closes right
        // after posting.
        EventBus.getDefault().post(new FastMessageEvent(content));
        dismiss();
    }
}
