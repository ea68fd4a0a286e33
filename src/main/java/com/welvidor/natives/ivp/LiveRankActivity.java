/*
 * Hosts three ranking pages for a live room (fans, guardians and audience) in a ViewPager, with a
 * tab label for each. start packs the starting page, host id, room id and guardian type into the
 * intent. initIntent reads them back, and initView builds the fragments from them, so initIntent
 * has to run first. Swipes and tab clicks both end in updateTabs, which marks the selected label,
 * and a UserActionEvent from the event bus closes the screen.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.fragment.LiveAudienceFragment;
import com.welvidor.natives.ivp.chatroom.fragment.LiveFansFragment;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.guard.LiveGuardianFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chatroom.adapter.FragmentListPagerAdapter;

import app.statusbar.StatusBarUtils;

public class LiveRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Extra keys for the starting page and the guardian type; hostId and roomId use literal keys
     * that start and initIntent must keep in sync.
     */
    public static final String KEY_SELECTED_POSITION = "selected_position";
    public static final String KEY_GUARDIAN_TYPE = "guardian_type";
    /**
     * The annotations use R2 ids while onViewClicked compares against R ids at runtime, as
     * ButterKnife requires in library modules.
     */
    @BindView(R2.id.tv_live_rank_tab_fans)
    public TextView mTvTabFans;
    @BindView(R2.id.tv_live_rank_tab_guardian)
    public TextView mTvTabGuardian;
    @BindView(R2.id.tv_live_rank_tab_audience)
    public TextView mTvTabAudience;
    @BindView(R2.id.pager_live_rank)
    public ViewPager mPager;
    /**
     * Page index matching the fragment order in initView; a value outside 0 to 2 marks no tab in
     * updateTabs.
     */
    public int selectedPosition;
    public int hostId;
    public String roomId;
    public int guardianType;

    public static void start(Context context, int selectedPosition, int hostId, String roomId, int guardianType) {
        Intent intent = new Intent(context, LiveRankActivity.class);
        intent.putExtra(KEY_SELECTED_POSITION, selectedPosition);
        intent.putExtra("hostId", hostId);
        intent.putExtra("roomId", roomId);
        intent.putExtra(KEY_GUARDIAN_TYPE, guardianType);

        context.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        // Missing extras default to page 0, host 0 and guardian type 0; roomId stays null.
        selectedPosition = intent.getIntExtra(KEY_SELECTED_POSITION, 0);
        hostId = intent.getIntExtra("hostId", 0);
        roomId = intent.getStringExtra("roomId");
        guardianType = intent.getIntExtra(KEY_GUARDIAN_TYPE, 0);
    }

    @Override
    public void initView() {
        super.initView();

        LiveFansFragment fansFragment = LiveFansFragment.newInstance(hostId, roomId);
        LiveGuardianFragment guardianFragment = LiveGuardianFragment.newInstance(roomId, guardianType);
        LiveAudienceFragment audienceFragment = LiveAudienceFragment.newInstance(roomId);

        // The list order defines the page indexes (0 fans, 1 guardians, 2 audience) that
        // updateTabs and onViewClicked rely on.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fansFragment);
        fragments.add(guardianFragment);
        fragments.add(audienceFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        mPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild them.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(selectedPosition);

        // The page-change listener is only added in initEvent, so the starting tab is marked here
        // by a direct call.
        updateTabs(selectedPosition);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mPager.addOnPageChangeListener(this);
    }

    /**
     * Any UserActionEvent, delivered on the main thread, closes the ranking screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSendGift(UserActionEvent event) {
        finish();
    }

    /**
     * Selects exactly one tab label for indexes 0, 1 and 2 and changes nothing for any other
     * value.
     */
    private void updateTabs(int position) {
        switch (position) {
            case 0:
                mTvTabFans.setSelected(true);
                mTvTabGuardian.setSelected(false);
                mTvTabAudience.setSelected(false);
                break;
            case 1:
                mTvTabFans.setSelected(false);
                mTvTabGuardian.setSelected(true);
                mTvTabAudience.setSelected(false);
                break;
            case 2:
                mTvTabFans.setSelected(false);
                mTvTabGuardian.setSelected(false);
                mTvTabAudience.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Required by OnPageChangeListener; only onPageSelected needs to act.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R2.id.iv_live_rank_back, R2.id.tv_live_rank_tab_fans, R2.id.tv_live_rank_tab_guardian, R2.id.tv_live_rank_tab_audience})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_live_rank_back) {
            finish();
        } else if (id == R.id.tv_live_rank_tab_fans) {
            // Tab clicks only move the pager; the labels are updated by onPageSelected when the
            // page actually changes.
            mPager.setCurrentItem(0);
        } else if (id == R.id.tv_live_rank_tab_guardian) {
            mPager.setCurrentItem(1);
        } else if (id == R.id.tv_live_rank_tab_audience) {
            mPager.setCurrentItem(2);
        }
    }
}
