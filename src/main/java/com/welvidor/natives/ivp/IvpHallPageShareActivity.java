/*
 * Shows a fixed layout with a title and sets up no data or listeners.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

/**
 * 发现页打开的分享页。
 */
public class IvpHallPageShareActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_hall_share;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_hall_share_title);
    }
}
