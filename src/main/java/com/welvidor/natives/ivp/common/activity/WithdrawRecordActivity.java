/*
 * Shows the invite-reward withdrawal record: initView sets the title and gives the recycler a list
 * layout manager. No adapter or data is set here, so the list and both texts keep whatever the
 * layout gives them. mRecycler must already be bound when initView runs, since it is used there.
 */
package com.welvidor.natives.ivp.common.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.sdk.R;

import app.base.BaseActivity;

/**
 * Record of the invite-reward withdrawals: how many people were invited, the reward so far and
 * the list of withdrawals. Its views are bound by WithdrawRecordActivity_ViewBinding.
 */
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_record_people)
    public TextView mTvPeople;
    @BindView(R.id.tv_withdraw_record_reward)
    public TextView mTvReward;
    @BindView(R.id.recycler_withdraw_record)
    public RecyclerView mRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.imi_withdraw_record_title);
        // A default LinearLayoutManager stacks the rows vertically, one per item.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
