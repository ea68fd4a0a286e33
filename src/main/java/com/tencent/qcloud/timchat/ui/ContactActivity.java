/*
 * Activity for the private-message contact screen: start launches it from a Context, getLayoutId
 * supplies its layout to BaseActivity, and onCreate sets the screen title after the base setup
 * runs.
 */
package com.tencent.qcloud.timchat.ui;

import app.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvidor.natives.ivp.sdk.R;

public class ContactActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_im_activity_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.imi_im_title_pri_msg));

    }
}
