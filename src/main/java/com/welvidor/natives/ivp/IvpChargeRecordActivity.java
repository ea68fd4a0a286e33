package com.welvidor.natives.ivp;

import android.widget.TextView;

import app.base.BaseActivity;

/**
 * 主播管理页的"充值记录"入口页：标题加空列表提示。
 */
public class IvpChargeRecordActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_charge_record;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_charge_record_title)).setText(R.string.ivp_charge_record_title);
    }
}
