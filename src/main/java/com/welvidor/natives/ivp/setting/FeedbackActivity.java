/*
 * Feedback page: BaseActivity inflates the layout returned by getLayoutId, and initView only sets
 * the title.
 */
package com.welvidor.natives.ivp.setting;

import com.welvidor.natives.ivp.R;

import app.base.BaseActivity;

/**
 * 意见反馈页。提交反馈的请求不在本项目中，页面只有输入框。
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_feedback;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_setting_feedback);
    }
}
