/*
 * Menu page that opens one of four live-manager screens. It does this by matching the id of the
 * clicked row.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.content.Intent;
import android.view.View;

/**
 * Main page of live manager.
 */
public class IvpLiveManagerActvity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        // All four rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.rl_withdraw).setOnClickListener(this);
        findViewById(R.id.rl_duration).setOnClickListener(this);
        findViewById(R.id.rl_gift).setOnClickListener(this);
        findViewById(R.id.rl_charge).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager;
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one target activity. Unknown ids are ignored.
        switch (v.getId()) {
            case R.id.rl_withdraw:
                openActivity(IvpWithdrawActivity.class);
                break;
            case R.id.rl_duration:
                openActivity(IvpLiveDurationSetActivity.class);
                break;
            case R.id.rl_gift:
                openActivity(IvpReceivedGiftsActivity.class);
                break;
            case R.id.rl_charge:
                openActivity(IvpChargeRecordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity with a plain intent that carries no extras.
     */
    private void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
}
