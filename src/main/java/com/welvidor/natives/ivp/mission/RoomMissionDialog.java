/*
 * Bottom dialog that hosts the mission tabs in a ViewPager filled by MissionPagerAdapter for the
 * room. initData3 builds the pager, styles the tabs, links tabs to pages, then requests festival
 * info (request code 2163). The reply hides the loading view and installs custom tab views with
 * titles. When a festival task exists, it also renames the third tab and selects it. The dialog
 * also handles MissionTabEvent posts, such as those from FestivalMissionFragment, to show or hide
 * the dot on the tab with the event's index.
 */
package com.welvidor.natives.ivp.mission;

import app.base.BottomDialogFragment;

import missions.MissionPagerAdapter;
import missions.MissionTabEvent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMission;
import com.welvidor.natives.ivp.common.widget.LoadingView;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.mapper.ResponseInfoMapper;

import app.http.ApiClient;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.Logger2;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class RoomMissionDialog extends BottomDialogFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;

    @BindView(R.id.loading_mission)
    public LoadingView mLoadingView;

    public MissionPagerAdapter pagerAdapter;
    /**
     * Null until onAttach finds arguments; setupViewPager hands it to the pager adapter.
     */
    public String roomId;
    /**
     * Each instance has its own array, so renaming index 2 affects only this dialog. setTabTitles
     * reads it by tab index.
     */
    public String[] tabTitles = new String[]{"每日任务","精灵任务", "活动任务"};
    public static RoomMissionDialog newInstance(String roomId) {
        RoomMissionDialog missionDialog = new RoomMissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        missionDialog.setArguments(bundle);
        return missionDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_room_mission_dialog;
    }

    @Override
    public void initData3() {
        // The pager needs its adapter before setupWithViewPager builds one tab per page;
        // setTabTitles and onTabEvent later look those tabs up by index.
        setupViewPager();
        setupTabLayout();
        mTabLayout.setupWithViewPager(mViewPager);
        loadFestivalTab();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }

    private void setupTabLayout() {
        // Normal and selected text colors are the same, so selection shows only through the
        // selected flag on the custom tab view.
        mTabLayout.setTabTextColors(-1,-1);
        mTabLayout.setFillViewport(true);
        mTabLayout.setSmoothScrollingEnabled(true);
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // Custom views exist only after setTabTitles or onTabEvent, hence the null
                    // checks.
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(true);
                }
                mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new MissionPagerAdapter(roomId,getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so pages not on screen
        // keep their loaded state.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void loadFestivalTab() {
        // The raw response is flat-mapped by ResponseInfoMapper into a FestivalMission. The chain
        // is bound to DESTROY_VIEW like the fragment's requests.
        HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(UserStore.getUid());
        ApiClient.getService().post(2163, ApiClient.toJsonBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<FestivalMission>() {
                    @Override
                    public void onNext(FestivalMission festivalMission) {
                        mLoadingView.hide();

                        // The title is replaced before setTabTitles so the new name is written.
                        // Selecting tab 2 then fires the tab listener, which unmarks tab 0's text
                        // and moves the pager.
                        if (festivalMission.getHasFestivalTask() == 1) {
                            tabTitles[2] = festivalMission.getFestivalTaskName();
                            setTabTitles();
                            TabLayout.Tab tab = mTabLayout.getTabAt(2);
                            mTabLayout.selectTab(tab);
                        }else {
                            setTabTitles();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mLoadingView.hide();
                        // Even on failure the custom tab views are installed, using the default
                        // titles.
                        setTabTitles();
                    }
                });
    }

    /**
     * Walks pagerAdapter.getCount() tabs but indexes tabTitles by the same i, so the adapter must
     * not report more pages than tabTitles holds. Tab 0's text is marked selected here because
     * creating a custom view does not fire onTabSelected.
     */
    private void setTabTitles() {
        // 先遍历，如果有自定义tab的一起置标题，保证每次更新标题能自定义tab
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ivp_room_mission_tab);
                }
                if (i==0) {
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(true);
                }
                ((TextView)tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv)).setText(tabTitles[i]);
            }
        }
    }

    @Subscribe
    public void onTabEvent(final MissionTabEvent event) {
        Logger2.debug(event.toString());

        // An index with no tab is ignored.
        TabLayout.Tab tab = mTabLayout.getTabAt(event.getTabIndex());
        if (tab != null) {
            if (tab.getCustomView() == null) {
                // The custom view may be created here before setTabTitles runs; setTabTitles then
                // reuses it and only sets the title.
                tab.setCustomView(R.layout.ivp_room_mission_tab);
            }
            View customView = tab.getCustomView();
            if (customView != null) {
                ((ImageView) customView.findViewById(R.id.iv_mission_tab_point)).setVisibility(event.isPointVisible() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
