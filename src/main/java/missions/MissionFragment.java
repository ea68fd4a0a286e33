/*
 * Shows one mission list and keeps its tab's red dot up to date. initViews reads missionType and
 * builds the adapter with this fragment as its MissionListener; initEvent loads the list, and a
 * click claims a reward. Both requests are bound to DESTROY_VIEW, and each success rescans the
 * list through updateRedDot, which posts a MissionTabEvent.
 */
package missions;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionBean;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.ObtainGoddnessMissionResponse;
import com.welvidor.natives.ivp.mission.MissionAdapter;
import com.welvidor.natives.ivp.sdk.R;

import org.greenrobot.eventbus.EventBus;

import api.client.GameApi;
import app.base.BaseFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

/**
 * 房间任务弹窗的前两页：missionType 0 每日任务（2371），1 精灵任务（2366）；领取奖励走 2367，
 * 有可领取的任务时通知弹窗给该标签加小红点。
 */
public class MissionFragment extends BaseFragment implements MissionListener {

    public RecyclerView recyclerView;
    public MissionAdapter mAdapter;
    /**
     * Type 0 or 1; it also serves as this page's tab index, since MissionPagerAdapter passes its
     * page position as the type.
     */
    public int missionType;

    public static MissionFragment newInstance(int missionType) {
        MissionFragment fragment = new MissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("missionType", missionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_mission;
    }

    @Override
    public void initViews(View root) {
        // Missing arguments fall back to type 0.
        missionType = getArguments() == null ? 0 : getArguments().getInt("missionType");
        recyclerView = root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        mAdapter = new MissionAdapter(this, missionType);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        loadMissions();
    }

    private void loadMissions() {
        // Type 0 uses action 2371 with only the user id, and any other type uses 2366 with the
        // task-version parameters; bindUntilEvent ends the request when the view is destroyed, so
        // no response reaches a dead adapter.
        int acid = missionType == 0 ? 2371 : 2366;
        RtHttp.getInstance().setObservable(GameApi.getGoddessMission(missionType == 0
                ? RequestParams.buildUserIdOnlyParams() : RequestParams.buildTaskVersionParams(), acid)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<GoddessMissionResponse>() {
                    @Override
                    public void onNext(GoddessMissionResponse response) {
                        mAdapter.setNewData(response.getList());
                        updateRedDot();
                    }
                });
    }

    @Override
    public void onMissionClick(final int position, int missionId) {
        // Claims with action 2367, sending the uid and the mission id.
        RtHttp.getInstance().setObservable(GameApi.fetchObtainGoddnessMission(
                RequestParams.buildTaskParams(getUid(), missionId), 2367)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<ObtainGoddnessMissionResponse>() {
                    @Override
                    public void onNext(ObtainGoddnessMissionResponse response) {
                        // The item is null-checked before its status is set, and the row at
                        // position is refreshed either way.
                        GoddessMissionBean item = mAdapter.getItem(position);
                        if (item != null) {
                            // 已领取 / 已使用
                            item.setStatus(2);
                        }
                        mAdapter.notifyItemChanged(position);
                        updateRedDot();
                    }
                });
    }

    @Override
    public void onGuideClick(int position, int missionId, GoddessMissionBean item) {
    }

    private void updateRedDot() {
        // Any row with status 1 lights the dot, and a row set to 2 by a claim no longer counts:
        // statuses [2, 1, 0] give true and [2, 0, 0] give false.
        boolean point = false;
        for (GoddessMissionBean bean : mAdapter.getData()) {
            if (bean.getStatus() == 1) {
                point = true;
                break;
            }
        }
        // Posted after every load and claim, false included, so the dot can also turn off.
        EventBus.getDefault().post(new MissionTabEvent(point, missionType));
    }
}
