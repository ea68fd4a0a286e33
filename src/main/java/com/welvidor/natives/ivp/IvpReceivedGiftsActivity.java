package com.welvidor.natives.ivp;

import android.widget.TextView;

import app.base.BaseActivity;

/**
 * 主播管理页的"收到的礼物"入口页：标题加空列表提示。
 */
public class IvpReceivedGiftsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_received_gifts;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_received_gifts_title)).setText(R.string.ivp_received_gifts_title);
    }
}
