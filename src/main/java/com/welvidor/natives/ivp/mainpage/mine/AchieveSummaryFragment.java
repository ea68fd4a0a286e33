/*
 * Shows the user's current level icon and title, progress toward the next level, the reward for
 * reaching it and a list of recent gains, and lets the user claim that reward. initUi obtains the
 * level icon array, creates an empty adapter and then loads the summary; onDestroyView recycles
 * the array. The summary response sets nextLevel, which the claim request later sends. A
 * successful claim reloads the summary so every part of the screen is refreshed.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import java.util.HashMap;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AchieveSummaryAdapter;
import api.client.GameApi;
import app.base.BaseFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的成就-成长经历
 */
public class AchieveSummaryFragment extends BaseFragment {

    @BindView(R.id.btn_take_reward)
    public  Button             mBtnTake;
    @BindView(R.id.iv_achieve_level)
    public  ImageView          mIvLevel;
    @BindView(R.id.ll_reward)
    public  LinearLayout       mLlReward;
    @BindView(R.id.ll_take_reward)
    public  LinearLayout       mLlTakeReward;
    @BindView(R.id.pb_total)
    public  ProgressBar        mPbTotal;
    @BindView(R.id.recycler_achieve_summary)
    public  RecyclerView       mRvRecent;
    @BindView(R.id.tv_achieve_level)
    public  TextView           mTvLevel;
    @BindView(R.id.tv_progress_current)
    public  TextView           mTvProgressCurrent;
    @BindView(R.id.tv_progress_total)
    public  TextView           mTvProgressTotal;
    @BindView(R.id.tv_achieve_skill)
    public  TextView           mTvRewardDesc;
    @BindView(R.id.tv_achieve_reward_num)
    public  TextView           mTvRewardNum;
    @BindView(R.id.tv_top_level)
    public  TextView           mTvTopLevel;
    public  AchieveSummaryAdapter adapter;
    /**
     * Set from the latest summary response and sent by submitTakeReward. Before the first response
     * arrives it is still 0.
     */
    public  int                        nextLevel;
    /**
     * Obtained in initUi and recycled in onDestroyView, so it is valid only between those two
     * calls.
     */
    public  TypedArray                 levelIcons;//所有等级图标

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achieve_summary;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Obtained before loadSummary because the response handler indexes into it.
        levelIcons = getResources().obtainTypedArray(R.array.achieve_level);
        setupRecycler();
        loadSummary();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the typed array obtained in initUi. It must not be read after this point.
        levelIcons.recycle();
    }

    /**
     * 加载成长经历概况
     */
    private void loadSummary() {
        HashMap<String, Object> params = RequestParams.buildUserIdOnlyParams();
        RtHttp.getInstance()
              .setObservable(GameApi.fetchSummary(params, 2352)
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
              ).subscribe(new ErrorHandlingObserver<SummaryResponse>() {
            @Override
            public void onNext(SummaryResponse response) {
                //级别标题
                nextLevel = response.getNextLevel();
                // Level N uses the icon at index N-1; for example, nextLevel 3 shows the icon at
                // index 2. A level beyond the array leaves the previous image in place.
                if (nextLevel - 1 < levelIcons.length()) {
                    mIvLevel.setImageResource(levelIcons.getResourceId(nextLevel - 1, 0));
                }
                mTvLevel.setText(String.format(Locale.getDefault(),
                        getString(R.string.imi_mine_achieve_level), nextLevel));
                //进度，格式为 当前/总数
                String[] totalStr = response.getTotal().split("/");
                // The total field has the form current/total. For example, "30/100" gives progress
                // 30 out of a maximum of 100, shown as "30" and "100".
                String currentStr = totalStr[0];
                String totalStr1 = totalStr[1];
                // The max is set before the progress because ProgressBar clamps progress to the
                // current max.
                mPbTotal.setMax(Integer.valueOf(totalStr1));
                mPbTotal.setProgress(Integer.valueOf(currentStr));
                mTvProgressCurrent.setText(currentStr);
                mTvProgressTotal.setText(totalStr1);
                //升级奖励
                int rewardNum = response.getNexLevelPropNum();
                // Used in the branch below: an empty description means the reward count is shown
                // instead.
                String skill = response.getNextLevelPrizeDesc();
                //最高级别
                if (response.getLevel() == response.getTopLevel()) {
                    // At the top level, only the top prize text is shown and the whole claim area
                    // is hidden.
                    mTvTopLevel.setText(response.getTopLevelPrizeDesc());
                    mTvTopLevel.setVisibility(View.VISIBLE);
                    mLlTakeReward.setVisibility(View.GONE);
                } else {
                    //隐藏最高等级的奖励
                    mTvTopLevel.setVisibility(View.GONE);
                    //展示领取奖励ui
                    mLlTakeReward.setVisibility(View.VISIBLE);
                    //没有技能奖励时展示奖励数量，否则展示技能描述
                    if (skill.isEmpty()) {
                        // With an empty skill description, the count view is shown instead; for
                        // example, rewardNum 5 fills the reward-count string with 5.
                        mTvRewardDesc.setVisibility(View.GONE);
                        mLlReward.setVisibility(View.VISIBLE);
                        mTvRewardNum.setText(String.format(Locale.getDefault(),
                                getString(R.string.imi_mine_achieve_reward_num), rewardNum));
                    } else {
                        // Shows the skill description and hides the count row, so exactly one of
                        // the two is visible.
                        mTvRewardDesc.setVisibility(View.VISIBLE);
                        mLlReward.setVisibility(View.GONE);
                        mTvRewardDesc.setText(String.format(Locale.getDefault(),
                                getString(R.string.imi_mine_achieve_reward_skill), skill));
                    }

                }
                //领取按钮背景随奖励状态变化
                switch (response.getNextLevelPrizeStatus()) {
                    // Only statuses 0 and 1 change the button background; any other value leaves
                    // it as it was.
                    case 0:
                        mBtnTake.setBackgroundResource(R.drawable.ivp_btn_achieve);
                        break;
                    case 1:
                        mBtnTake.setBackgroundResource(R.drawable.ivp_common_btn_dialog_ok_selector);
                        break;
                }
                //最近获得
                List<SummaryResponse.ListBean> list = response.getList();
                // The recently gained items are handed to the adapter created in setupRecycler.
                adapter.addAll(list);
            }
        });
    }

    /**
     * 领取奖励
     */
    private void submitTakeReward() {
        // Sends the user id and the nextLevel stored from the latest summary response.
        HashMap<String, Object> params = RequestParams.buildLevelParams(getUid(), nextLevel);
        RtHttp.getInstance().setObservable(GameApi.fetchCommonResult(params, 2353)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<CommonResultResponse>() {
                    @Override public void onNext(CommonResultResponse response) {
                        ToastUtils.showToastText(attachedContext, response.getMessage());
                        // The server message is always shown; only result 1 triggers a reload of
                        // the summary.
                        if (response.getResult() == 1) {
                            loadSummary();
                        }
                    }
                });
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecycler() {
        mRvRecent.setLayoutManager(new LinearLayoutManager(attachedContext));
        // Starts empty; items arrive with the summary response.
        adapter = new AchieveSummaryAdapter(new ArrayList<>());
        mRvRecent.setAdapter(adapter);
    }

    /**
     * The binding class wires this handler to the claim button's debounced click listener.
     */
    @OnClick(R.id.btn_take_reward)
    public void onViewClicked() {
        submitTakeReward();
    }
}
