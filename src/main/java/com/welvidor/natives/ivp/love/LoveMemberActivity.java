/*
 * Reads its two extras in initIntent, then initView uses the nickname for the title and the room
 * id to build a single-page pager holding one LoveMemberFragment; initView relies on initIntent
 * having run first.
 */
package com.welvidor.natives.ivp.love;

import app.base.BaseActivity;
import app.love.ui.LoveMemberPagerAdapter;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Collections;

/**
 * Screen listing the members of a room's love group, opened from the renew dialog's member entry.
 * The room comes from the "roomId" intent extra, the host's nickname from "nickname".
 */
@Route(path = "/sdk/activity/love_member")
public class LoveMemberActivity extends BaseActivity {

    public ViewPager mPager;

    public String roomId;
    public String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_member;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // A missing extra gives null: String.format then shows "null" in the title, and the
        // fragment receives a null room id.
        roomId = getIntent().getStringExtra("roomId");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_love_member_title)).setText(String.format("%s的真爱团", nickname));
        mPager = findViewById(R.id.pager_love_member);
        mPager.setAdapter(new LoveMemberPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(LoveMemberFragment.newInstance(roomId))));
    }
}
