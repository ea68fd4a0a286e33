/*
 * Bottom dialog showing a host's group: avatar, nickname, group name, value, level, rank, member
 * count and a mission list. newInstance packs the avatar, nickname, expiry time and room id into
 * the arguments, and onAttach copies them into fields. initView draws the header from those fields
 * and then fetches the group info for the room. A successful reply fills the views and builds the
 * missions from its task values and two string arrays, while a failed reply closes the dialog. The
 * renew button passes the stored expiry time to the listener and closes the dialog, and the rank
 * and member rows open other screens for the room.
 */
package com.welvidor.natives.ivp.love;

import app.base.BottomDialogFragment;
import app.http.ApiClient;
import app.love.ui.LoveMission;
import app.love.ui.LoveMissionAdapter;
import app.love.ui.LoveTextUtils;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.RouteNavigator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.common.bean.response.LoveInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class LoveRenewDialogFragment extends BottomDialogFragment {

    /**
     * Argument key for the expiry time, shared by newInstance and onAttach.
     */
    public static final String EXPIRE_TIME_KEY = "expireTime";

    @BindView(R.id.iv_love_renew_host_avatar)
    public ImageView mIvHostAvatar;
    @BindView(R.id.tv_love_renew_host_nick)
    public TextView mTvHostNick;
    @BindView(R.id.tv_love_renew_host_group)
    public TextView mTvHostGroup;
    @BindView(R.id.btn_love_renew)
    public MaterialButton mBtn;
    @BindView(R.id.tv_love_renew_value)
    public TextView mTvValue;
    @BindView(R.id.tv_love_renew_level)
    public TextView mTvLevel;
    @BindView(R.id.ll_love_renew_rank)
    public LinearLayout mLlRank;
    @BindView(R.id.tv_love_renew_rank)
    public TextView mTvRank;
    @BindView(R.id.ll_love_renew_member)
    public LinearLayout mLlMember;
    @BindView(R.id.tv_love_renew_member)
    public TextView mTvMember;
    @BindView(R.id.recycler_love_renew_mission)
    public RecyclerView mRecycler;

    public LoveMissionAdapter adapter;

    /**
     * May be null, in which case the renew button only dismisses.
     */
    public OnRenewListener listener;

    /**
     * Defaults that stay until onAttach reads the arguments; Bundle.getString returns null for an
     * absent key, replacing the default.
     */
    public String avatarUrl = "";
    public String nickname = "";
    public String expireTime;
    public String roomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_renew;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Relies on onAttach having already filled avatarUrl and nickname.
        BitmapHelper.loadImageNoAnimation(attachedContext, mIvHostAvatar, avatarUrl);
        mTvHostNick.setText(nickname);
        adapter = new LoveMissionAdapter(new ArrayList<LoveMission>());
        mRecycler.setAdapter(adapter);
        // The adapter must exist before loadInfo, because bindInfo adds the missions to it.
        loadInfo();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            avatarUrl = bundle.getString("avatarUrl");
            nickname = bundle.getString("nickname");
            expireTime = bundle.getString(EXPIRE_TIME_KEY);
            roomId = bundle.getString("roomId");
        }
    }

    private void loadInfo() {
        // The loading indicator stays until one of the two callbacks runs; both hide it.
        showLoading();
        HashMap<String, Object> params = RequestParams.buildRoomUserTwoParams(
            getUid(),
            roomId
        );
        ApiClient.getService().getLoveInfo(2418, ApiClient.toJsonBody(params))
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .flatMap(new ResponseInfoMapper())
            .subscribe(new ErrorHandlingObserver<LoveInfoResponse>() {
                @Override
                public void onNext(LoveInfoResponse loveInfoResponse) {
                    hideLoading();
                    bindInfo(loveInfoResponse);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                    // Without the info there is nothing to show, so the dialog closes after the
                    // superclass has handled the error.
                    dismiss();
                }
            });
    }

    @OnClick({R.id.btn_love_renew, R.id.ll_love_renew_rank, R.id.ll_love_renew_member})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_love_renew) {
            if (listener != null) {
                listener.onRenew(expireTime);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (id == R.id.ll_love_renew_rank) {
            RouteNavigator.toLoveRanking(roomId);
        } else if (id == R.id.ll_love_renew_member) {
            RouteNavigator.toLoveMember(roomId, nickname);
        }
    }

    private void bindInfo(LoveInfoResponse loveInfo) {
        String groupName = loveInfo.getLoveName();
        LoveTextUtils.setGroupName(mTvHostGroup, groupName);
        mTvValue.setText(String.valueOf(loveInfo.getLoveNum()));

        int level = loveInfo.getLoveLv();
        LoveTextUtils.setAssetBackground(attachedContext, mTvLevel, groupName, level);

        // Locale.getDefault decides how the digits of the %d member count are written.
        mTvRank.setText(String.format(Locale.getDefault(), "团排名%s", loveInfo.getLoveRank()));
        mTvMember.setText(String.format(Locale.getDefault(), "团成员%d", loveInfo.getMemberNum()));

        // Mission count is the smaller of the task values and the descriptions; reward must have
        // at least that many entries, each an integer string, or indexing or parseInt throws.
        // Example: 5 task values and 4 descriptions give 4 missions, numbered 1 to 4, and the
        // fifth value is ignored.
        int[] targets = loveInfo.getTaskValue();
        String[] desc = getResources().getStringArray(R.array.love_mission_desc);
        String[] reward = getResources().getStringArray(R.array.love_mission_value);
        int size = Math.min(targets.length, desc.length);

        List<LoveMission> loveMissions = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LoveMission mission = new LoveMission();
            // Mission numbers are 1-based.
            mission.setNumber(i + 1);
            mission.setDesc(desc[i]);
            mission.setReward(Integer.parseInt(reward[i]));
            // Stores the i-th task value from the reply with the mission.
            mission.setFinished(targets[i]);
            loveMissions.add(mission);
        }
        adapter.addAll(loveMissions);
    }

    public void setOnRenewListener(OnRenewListener onRenewListener) {
        listener = onRenewListener;
    }


    /**
     * The arguments bundle survives fragment recreation; onAttach reads it back using the same
     * four keys.
     */
    public static LoveRenewDialogFragment newInstance(String avatarUrl, String nickname,
                                                      String expireTime, String roomId) {
        LoveRenewDialogFragment fragment = new LoveRenewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("avatarUrl", avatarUrl);
        bundle.putString("nickname", nickname);
        bundle.putString(EXPIRE_TIME_KEY, expireTime);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the expiry time the dialog was created with when renew is tapped.
     */
    public interface OnRenewListener {
        void onRenew(String expireTime);
    }
}
