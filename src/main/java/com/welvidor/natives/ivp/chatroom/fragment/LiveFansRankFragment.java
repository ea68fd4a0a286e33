/*
 * Shows one period's contributor ranking from the list passed in its arguments, or an empty-state
 * panel when that list is null or empty. onAttach reads the list and the room id. initUi fills a
 * FansRankAdapter and opens a user dialog for the tapped entry.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;

import app.chatroom.adapter.FansRankAdapter;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

import app.base.BaseFragment;

/**
 * 贡献值排行榜
 */

public class LiveFansRankFragment extends BaseFragment {

    /**
     * Key under which the parent fragment stores the parcelable rank list; the writer and onAttach
     * must use the same key.
     */
    public static final String FANS_RANK_LIST_KEY = "fans_rank_list";

    @BindView(R.id.recycler_live_fans_rank) RecyclerView mRecyclerView;
    @BindView(R.id.root_empty) ConstraintLayout mEmpty;
    @BindView(R.id.tv_empty_desc) TextView mTvEmpty;

    private ArrayList<FansRankResponseInfo> rankList;
    private String roomId;

    @Override public int getLayoutId() {
        return R.layout.fragment_live_fans_rank;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();

        if (bundle != null) {
            rankList = bundle.getParcelableArrayList(FANS_RANK_LIST_KEY);
            roomId = bundle.getString("roomId");
        }
    }

    @Override public void initUi() {
        super.initUi();

        mTvEmpty.setText("还没有人给主播送礼哦！\n快来送礼占领榜单吧~");

        // Empty case: show the placeholder, hide the list and skip adapter setup, so no click
        // handler is installed.
        if (rankList == null || rankList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        BaseListAdapter adapter = new FansRankAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(rankList);
        // position indexes rankList directly, which matches the adapter because it was filled from
        // the same list in order. getUserId returns a string, and Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        adapter.setOnItemClickListener((view, position) -> {
            LiveUserDialogFragment fragment =
                    LiveUserDialogFragment.newInstance(Integer.parseInt(rankList.get(position).getUserId()),
                            roomId);
            fragment.show(getChildFragmentManager(), null);
        });
    }
}
