/*
 * Shows the user's achievement score, rank and leaderboard list. initUi first sets up the recycler
 * with an empty adapter and then starts the request, so showRank always has an adapter to fill.
 * The request is bound to the DESTROY_VIEW event, so the response callback is dropped once the
 * view is gone.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import java.util.HashMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AchieveRankAdapter;
import api.client.GameApi;
import app.base.BaseFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;

public class AchieveRankFragment extends BaseFragment {
    @BindView(R.id.tv_achieve_rank_num) public TextView          mTvNum;
    @BindView(R.id.tv_achieve_rank_rank) public TextView         mTvRank;
    @BindView(R.id.recycler_achieve_rank) public RecyclerView    mRecycler;
    /**
     * Created in setupRecycler and filled by showRank.
     */
    public                                      AchieveRankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achieve_rank;
    }

    @Override
    public void initUi() {
        super.initUi();
        setupRecycler();
        loadRank();
    }

    /**
     * 加载排行榜
     */
    private void loadRank() {
        // The request carries only the user id; 2404 is passed through to fetchAchieveRank as it
        // stands.
        HashMap<String, Object> params = RequestParams.buildUserIdOnlyParams();
        RtHttp.getInstance()
              .setObservable(GameApi.fetchAchieveRank(params, 2404)
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
              ).subscribe(new ErrorHandlingObserver<AchieveRankResponse>() {
            @Override
            public void onNext(AchieveRankResponse response) {
                showRank(response);
            }
        });
    }

    /**
     * 展示排名
     */
    private void showRank(AchieveRankResponse response) {
        // Score and rank are numbers shown as plain text through String.valueOf.
        mTvNum.setText(String.valueOf(response.getScore()));
        mTvRank.setText(String.valueOf(response.getRank()));
        // The leaderboard rows from the response are handed to the adapter that setupRecycler
        // created.
        adapter.addAll(response.getList());
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext));
        // Starts empty; rows appear only after the rank response arrives.
        adapter = new AchieveRankAdapter(attachedContext, new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }
}
