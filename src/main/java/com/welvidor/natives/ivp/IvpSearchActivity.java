/*
 * Opens a page that holds only its layout's search box and sets the search title; start launches
 * it from any Context.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;

/**
 * 搜索主播页（首页、排行、发现的搜索图标打开）。搜索请求不在本项目中，页面只有搜索框。
 */
public class IvpSearchActivity extends BaseActivity {

    /**
     * An explicit intent with no extras, so the page needs no arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IvpSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_search;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_search_title);
    }
}
