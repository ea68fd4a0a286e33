/*
 * Hosts the one-to-one conversation list screen: it sets the title and adds an action bar item
 * that opens the contact screen.
 */
package com.tencent.qcloud.timchat.ui;

import app.base.BaseActivity;
import app.base.CommonData;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.welvidor.natives.ivp.sdk.R;

import androidx.core.view.MenuItemCompat;

/**
 *    desc   : 单聊会话列表页
 */
public class ConversationActivity extends BaseActivity {
    /**
     * Launches the screen from any Context through an explicit Intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_im_activity_conversation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.imi_im_conversation_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_launch_pri_msg, menu);
        // The menu item's action view is cast to TextView, so the menu resource must declare a
        // TextView action view.
        TextView viewById = (TextView) MenuItemCompat.getActionView(menu.findItem(R.id.launch_pri_msg));
        viewById.setTextColor(Color.BLACK);
        viewById.setBackgroundResource(R.drawable.ivp_common_list_item_selectable_background);
        ActionBar.LayoutParams layoutParams =
                new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
        viewById.setLayoutParams(layoutParams);
        // Horizontal padding is 10 scaled by CommonData.scaleFactor; a factor of 2 gives 20 px on
        // each side.
        int padding = (int) (10 * CommonData.scaleFactor);
        viewById.setPadding(padding, 0, padding, 0);
        viewById.setGravity(Gravity.CENTER_VERTICAL);
        viewById.setText(getString(R.string.imi_im_launch_pri_msg));
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the contact list, where a new private chat can be started.
                ContactActivity.start(ConversationActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
