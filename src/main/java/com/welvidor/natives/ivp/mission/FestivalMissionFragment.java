/*
 * Shows the festival task list inside the mission dialog and lets the user claim finished tasks.
 * After views are bound, initEvent requests the task data (request code 2161) and stores it in
 * mMissionResponse. The response then either fills the list, duration text and bottom bar, or
 * switches to the empty state, and a MissionTabEvent is posted so the dialog can show or hide the
 * dot on tab 2. The adapter calls back into claimTask (request code 2162), which marks the claimed
 * row. Both requests use bindUntilEvent(DESTROY_VIEW), so their callbacks stop once the view is
 * destroyed.
 */
package com.welvidor.natives.ivp.mission;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionItem;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionResponse;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import missions.MissionTabEvent;

import api.client.GameApi;
import api.client.MiscApi;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ChargeNavigator;

import java.util.HashMap;

import org.json.JSONObject;

import callback.MissionFestivalListener;

public class FestivalMissionFragment extends BaseFragment implements MissionFestivalListener, View.OnClickListener {

    /**
     * Stays "" unless onAttach finds arguments; passed to ChargeNavigator when the charge image is
     * clicked.
     */
    public String roomId = "";

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.ivp_mission_festival_iv_charge)
    public ImageView chargeIv;
    @BindView(R.id.ivp_mission_festival_bottom)
    public RelativeLayout bottomView;
    @BindView(R.id.ivp_mission_festival_tv_time)
    public TextView timeTv;
    @BindView(R.id.ivp_mission_festival_tv_detail)
    public TextView detailTv;
    @BindView(R.id.ivp_mission_festival_rl_empty)
    public RelativeLayout emptyView;


    public MissionFestivalAdapter mAdapter;
    public FestivalMissionResponse mMissionResponse;

    /**
     * The roomId is stored under the "roomId" key that onAttach reads back.
     */
    public static FestivalMissionFragment newInstance(String roomId) {
        FestivalMissionFragment fragment = new FestivalMissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment built without newInstance has no arguments, so roomId keeps its default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_festival;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        // The fragment is the adapter's listener, so each row's claim button ends up in claimTask.
        mAdapter = new MissionFestivalAdapter(this);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Loading starts here rather than in onAttach because the callbacks write to the bound
        // views and the adapter.
        loadMissions();
    }

    @OnClick({R.id.ivp_mission_festival_tv_detail, R.id.ivp_mission_festival_iv_charge})
    @Override
    public void onClick(View v) {
        // Both ids are wired through the generated binding. Detail opens the activity URL from the
        // last loaded response.
        int id = v.getId();
        if (id == R.id.ivp_mission_festival_tv_detail) {
            IvpWebViewActivity.start(attachedContext, mMissionResponse.getActivityUrl(), "", null);
        }else if(id == R.id.ivp_mission_festival_iv_charge){
            ChargeNavigator.checkAndRecharge(roomId,51);
        }
    }

    @Override
    public void claimTask(final int position, int idx) {
        // The request pairs the response's task id with the tapped item's idx. position is
        // captured so the reply updates the row that was tapped.
        HashMap<String, Object> params = RequestParams.buildTaskIdxParams(getUid(), mMissionResponse.getTaskId(), idx);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2162).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                if(mAdapter == null){
                    return;
                }
                FestivalMissionItem item = mAdapter.getItem(position);
                if (item != null) {
                    //修改领取状态为已领取
                    item.setStatus(2);
                }
                // Rebinding the row makes convert take its status-2 branch: the label becomes the
                // claimed text, the grey background is set and the click listener is removed.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void loadMissions() {
        HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(getUid());

        RtHttp.getInstance().setObservable(GameApi.getFestivalMission(params, 2161).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<FestivalMissionResponse>() {
            @Override
            public void onNext(FestivalMissionResponse freshMissionResponse) {
                // Must be stored before showContent, which reads it.
                mMissionResponse = freshMissionResponse;
                showContent();
                // Runs after showContent so it scans the list that setNewData just installed. When
                // taskNum is 0 the adapter keeps its previous data, which starts empty.
                updateRedDot();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Any failed load falls back to the empty state.
                showEmptyState();
            }
        });
    }

    /**
     * Shared by the load-error path and the zero-task path.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
    }

    private void updateRedDot() {
        int status;
        boolean point;
        // Stops at the first claimable item. For example, statuses [2, 1, 0] post true at index 1,
        // while [2, 2] or an empty list post false.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            status = mAdapter.getData().get(i).getStatus();
            if (status == 1) { //有一个未领取
                point = true;
                postRedDotEvent(point);
                return;
            }
        }
        point = false;
        postRedDotEvent(point);
    }

    private void postRedDotEvent(final boolean isPointVisible) {
        //2 为活动任务tab的位置
        MissionTabEvent event = new MissionTabEvent(isPointVisible, 2);
        // Posted on the default EventBus; RoomMissionDialog.onTabEvent receives it and toggles the
        // dot on the tab at the given index.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private void showContent() {
        // A task count of 0 means nothing to show, whatever the list holds.
        if (mMissionResponse.getTaskNum() != 0) {
            emptyView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            // Start and end times are passed in that order into the resource's format string.
            String durationStr = String.format(getString(R.string.imi_festival_duration_text),mMissionResponse.getStartTime(),mMissionResponse.getEndTime());
            timeTv.setText(durationStr);
            // The detail resource is parsed as HTML, so its markup shows as styled text.
            detailTv.setText(Html.fromHtml(getResources().getString(R.string.imi_festival_detail)));
            // Replaces the adapter's whole list with the response's task list.
            mAdapter.setNewData(mMissionResponse.getTaskList());
        }else{
            showEmptyState();
        }
    }
}
