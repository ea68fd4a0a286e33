/*
 * Lists a room's guardians and lets the user join, renew or summon them. onAttach reads the
 * arguments, and initViews builds the adapter and starts the first load. Each load requests the
 * list with the room and current user id, then either fills the adapter or shows the empty view.
 * The join button opens an info dialog for guardian types 2 and 3 and a pay dialog for any other
 * type. RoomGuardPayFragment posts a GuardBuyEvent after a purchase, and a successful one triggers
 * a reload here. Both network calls are bound until the view is destroyed.
 */
package com.welvidor.natives.ivp.guard;

import app.base.BaseDialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.GuardianResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.base.BaseFragment;

import adapter.GuardianAdapter;
import com.welvidor.natives.ivp.guard.GuardBuyEvent;
import app.guard.GuardRenewDialog;
import app.http.RtHttp;
import api.client.GameApi;
import api.client.MiscApi;
import app.request.RequestParams;
import app.observer.ErrorHandlingObserver;
import app.util.ByteLengthFilter;
import app.util.JsonUtils;
import app.util.ToastUtils;
import app.live.ui.CommonDialog;
import app.roomutil.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 活动守护列表
 */
public class LiveGuardianFragment extends BaseFragment {


    /**
     * roomId and guardian_type go into the Bundle, and onAttach reads them back under the same
     * keys.
     */
    public static LiveGuardianFragment newInstance(String roomId, int guardianType) {
        LiveGuardianFragment fragment = new LiveGuardianFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("guardian_type", guardianType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts from the argument, but a load overwrites it when the current user appears in the
     * list, which can change what the join button opens.
     */
    public int guardianType;
    public String roomId;

    @BindView(R2.id.recycler_live_guardian)
    public RecyclerView mRecycler;
    @BindView(R2.id.root_empty)
    public ConstraintLayout mEmpty;
    @BindView(R2.id.tv_empty_desc)
    public TextView mTvEmpty;

    public GuardianAdapter adapter;

    public LiveGuardianFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_guardian;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read in onAttach, so roomId and guardianType are ready before initViews
        // loads the list; without arguments they stay null and 0.
        Bundle data = getArguments();
        if (data != null) {
            roomId = data.getString("roomId");
            guardianType = data.getInt("guardian_type");
        }
    }

    /**
     * Runs on the main thread, so it can touch views. A failed purchase leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardBuyEvent guardBuyEvent) {
        if (guardBuyEvent.isSuccess()) {
            // The reload hands adapter.addAll the whole list, which replaces the rows shown.
            loadGuardians(roomId);
        }
    }

    /**
     * 购买房间内守护或续费
     */
    private void showPayDialog() {
        // Passes the current user id and guardianType, which may have been updated by the last
        // load. The dialog dismisses itself on any GuardBuyEvent.
        RoomGuardPayDialog payDialog = RoomGuardPayDialog.newInstance(roomId, getUid(), guardianType);
        payDialog.show(getChildFragmentManager(), "RoomGuardPayDialog");
    }

    @OnClick(R2.id.iv_live_guardian_join)
    public void onViewClicked() {
        // Types 2 and 3 open the info dialog. Every other value, including the 0 left when no
        // argument was given, opens the purchase dialog.
        if (guardianType == 2 || guardianType == 3) {
            showInfoDialog();
        } else {
            showPayDialog();
        }
    }

    /**
     * 活动守护信息弹框
     */
    private void showInfoDialog() {
        BaseDialogFragment infoDialog = GuardRenewDialog.newInstance(roomId);
        infoDialog.show(getChildFragmentManager(), infoDialog.getClass().getSimpleName());
    }


    @Override
    public void initViews(View view) {
        mTvEmpty.setText(R.string.guard_list_empty_hint);
        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext));
        adapter = new GuardianAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
        adapter.setOnFooterClickListener(this::showSummonDialog);
        adapter.setOnItemClickListener((view1, position) -> {
            // Looks up the tapped row by its position in the adapter's data and opens that user's
            // card for this room, with no tag.
            GuardianResponse.ListBean listBean = adapter.getData().get(position);
            LiveUserDialogFragment dialog = LiveUserDialogFragment.newInstance(listBean.getUid(), roomId);
            dialog.show(getChildFragmentManager(), null);
        });

        // First load. After this, loads only come from successful purchase events.
        loadGuardians(roomId);
    }

    private void loadGuardians(String roomId) {
        // uid is read once, so onNext compares each guardian against the user who made the
        // request.
        int uid = getUid();
        HashMap<String, Object> params = RequestParams.buildRoomUidParams(roomId, uid);
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(params, 2110).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure hides the list and shows the empty hint, even if rows were
                        // displayed before.
                        mRecycler.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Parses by turning the JSONObject into a string and reading it as a
                        // GuardianResponse. A null list is treated the same as an empty one.
                        List<GuardianResponse.ListBean> listBeans = JsonUtils.fromJson(jsonObject.toString(), GuardianResponse.class).getList();
                        if (listBeans == null || listBeans.isEmpty()) {
                            mRecycler.setVisibility(View.GONE);
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // Scans every entry without stopping. If the user's uid appears more
                            // than once, the last entry's type wins; if it never appears,
                            // guardianType keeps its earlier value.
                            for (GuardianResponse.ListBean bean : listBeans) {
                                if (bean.getUid() == uid) {
                                    guardianType = bean.getType();
                                }
                            }
                            mRecycler.setVisibility(View.VISIBLE);
                            mEmpty.setVisibility(View.GONE);
                            adapter.addAll(listBeans);
                        }
                    }
                });
    }

    /**
     * 呼叫守护弹窗
     */
    @SuppressLint("InflateParams")
    private void showSummonDialog() {
        // Inflated with a null parent because the view is handed to the dialog as its custom
        // content.
        View view = LayoutInflater.from(attachedContext).inflate(R.layout.ivp_guard_summon_dialog, null);
        EditText editText = view.findViewById(R.id.et_guard_summon);
        editText.setFilters(new InputFilter[]{new ByteLengthFilter(40)});
        new CommonDialog.CommonDialogBuilder(attachedContext)
                .setTitle(attachedContext.getString(R.string.imi_guard_summon_dialog_title))
                .setCustomView(view)
                .setPositiveButton(attachedContext.getString(R.string.imi_guard_summon_dialog_button), (dialog, which) -> {
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // is rejected before the VIP check.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToastText(attachedContext, attachedContext.getString(R.string.imi_guard_summon_dialog_empty_hint));
                    } else if (UserStore.getVip() < 9) {
                        ToastUtils.showToastText(attachedContext, attachedContext.getString(R.string.imi_guard_summon_dislog_vip_hint));
                    } else {
                        sendSummon(content);
                    }
                })
                .create()
                .show();
    }

    private void sendSummon(String content) {
        // Sends the current user, the room and the trimmed text. On success the server's message
        // is shown as a toast; errors are left to ErrorHandlingObserver's own onError.
        int uid = getUid();
        HashMap<String, Object> params = RequestParams.buildChatParams(uid, roomId, content);
        RtHttp.getInstance()
                .setObservable(GameApi.fetchCommonResult(params, 2381).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<CommonResultResponse>() {
                    @Override
                    public void onNext(CommonResultResponse commonResultResponse) {
                        ToastUtils.showToastText(attachedContext, commonResultResponse.getMessage());
                    }
                });
    }
}
