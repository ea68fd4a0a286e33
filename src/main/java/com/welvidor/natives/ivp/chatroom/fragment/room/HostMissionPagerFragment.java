/*
 * One pager page of the host mission dialog, showing either a list of normal missions or a list of
 * guard missions plus an optional description. The two factory methods write different argument
 * keys, onAttach reads all three back, and initUi picks the adapter from whichever list is
 * present. A page made by newInstanceWithMissions has no guard keys, so its guard fields stay
 * null.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import app.base.BaseFragment;
import app.util.Logger2;
import app.chatroom.adapter.HostGuardMissionAdapter;
import app.chatroom.adapter.HostMissionAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

/**
 * 每周的任务.
 */
public class HostMissionPagerFragment extends BaseFragment {

    /**
     * Each page type sets only its own keys; a key that is not set reads back as null in onAttach.
     */
    public static final String KEY_MISSIONS = "ARG_HOST_MISSIONS";
    public static final String KEY_GUARD_MISSIONS = "ARG_HOST_MISSIONS_GUARD";
    public static final String KEY_GUARD_DESC = "ARG_HOST_MISSIONS_GUARD_DESC";

    @BindView(R2.id.recycler_host_mission_pager)
    public RecyclerView mRecycler;
    @BindView(R2.id.tv_host_mission_guard_desc)
    public TextView mTvGuardDesc;

    public ArrayList<HostMissionResponse.DatasBean> missions; // 普通任务.
    public ArrayList<HostMissionResponse.SafeBean> guardMissions; // 守护任务.
    public String guardDesc;

    /**
     * Normal-mission page; the list is stored as parcelables under KEY_MISSIONS.
     */
    public static HostMissionPagerFragment newInstanceWithMissions(ArrayList<HostMissionResponse.DatasBean> missions) {
        HostMissionPagerFragment fragment = new HostMissionPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_MISSIONS, missions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Guard page; it stores the guard list and its description text.
     */
    public static HostMissionPagerFragment newInstanceWithGuard(ArrayList<HostMissionResponse.SafeBean> missions, String desc) {
        HostMissionPagerFragment fragment = new HostMissionPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_GUARD_MISSIONS, missions);
        bundle.putString(KEY_GUARD_DESC, desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_host_mission_pager;
    }

    @Override
    public void initUi() {
        super.initUi();
        LinearLayoutManager manager = new LinearLayoutManager(attachedContext);
        mRecycler.setLayoutManager(manager);
        // Normal missions take priority, so if both lists were present only the normal list would
        // be shown.
        if (missions != null) {
            BaseListAdapter<HostMissionResponse.DatasBean> adapter = new HostMissionAdapter(new ArrayList<>());
            mRecycler.setAdapter(adapter);
            adapter.addAll(missions);

            // log.
            for (HostMissionResponse.DatasBean bean : missions) {
                Logger2.debug(bean.toString());
            }

        } else if (guardMissions != null) {
            BaseListAdapter<HostMissionResponse.SafeBean> adapter = new HostGuardMissionAdapter(new ArrayList<>());
            mRecycler.setAdapter(adapter);
            adapter.addAll(guardMissions);
        }

        // 守护说明.
        if (guardDesc != null) {
            mTvGuardDesc.setVisibility(View.VISIBLE);
            mTvGuardDesc.setText(guardDesc);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initUi chooses between the fields filled here, so it depends on them being set; without
        // arguments all three stay null and the list gets no adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            missions = arguments.getParcelableArrayList(KEY_MISSIONS);
            guardMissions = arguments.getParcelableArrayList(KEY_GUARD_MISSIONS);
            guardDesc = arguments.getString(KEY_GUARD_DESC);
        }
    }

}
