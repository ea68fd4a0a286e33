/*
 * Activity that supplies its layout and sets its title in initView; nothing in it loads or shows
 * list data.
 */
package com.welvidor.natives.ivp.love;

import com.welvidor.natives.ivp.R;

import app.base.BaseActivity;

/**
 * 我加入的主播爱心团（我的页打开）。列表的请求（OpenService.getLoveHost）在本项目中没有给出 ACID，页面只有标题。
 */
public class LoveHostActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_love_host;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_love_host_title);
    }
}
