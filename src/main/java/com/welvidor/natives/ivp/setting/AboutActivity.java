/*
 * Settings page that shows the app version: BaseActivity inflates the layout from getLayoutId, and
 * initView sets the title and fills in the version text.
 */
package com.welvidor.natives.ivp.setting;

import android.widget.TextView;

import com.welvidor.natives.ivp.R;

import java.util.Locale;

import app.base.BaseActivity;
import app.util.SystemUtils;

/**
 * 关于：应用名与当前版本。
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_about;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_setting_about);
        TextView versionView = findViewById(R.id.tv_about_version);
        // The version name fills the format placeholder of the string resource, formatted with the
        // device's default locale.
        versionView.setText(String.format(Locale.getDefault(),
                getString(R.string.imi_setting_current_version), SystemUtils.getVersionName(this)));
    }
}
