/*
 * Shows a contributor ranking for a host as daily, weekly and monthly pages in a ViewPager, with
 * three selectable tab labels and a description text. initViews marks the daily tab and calls
 * loadRank, which fetches the ranking once. loadRank builds one LiveFansRankFragment per period
 * from the reply and stores the three per-period int arrays. Tab taps move the pager, and
 * onPageSelected calls selectTab, which updates the selected tab and rebuilds the description from
 * that period's array. Tapping the honor-show control posts the current description through
 * EventBus and closes the activity.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.common.bean.event.HonorShowEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.chatroom.adapter.FragmentListPagerAdapter;

import api.client.MiscApi;

import app.base.BaseFragment;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.request.RequestParams;

import org.greenrobot.eventbus.EventBus;

import app.observer.ErrorHandlingObserver;

import app.util.SystemUtils;

/**
 * 贡献值
 */

public class LiveFansFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_live_fans_daily) TextView mTvDaily;
    @BindView(R.id.tv_live_fans_weekly) TextView mTvWeekly;
    @BindView(R.id.tv_live_fans_monthly) TextView mTvMonthly;
    @BindView(R.id.pager_live_fans) ViewPager mPager;
    @BindView(R.id.tv_honor_show_desc) TextView mTvShowDesc;

    /**
     * Read from the arguments in onAttach and set through newInstance.
     */
    private int hostId;
    private String roomId;

    /**
     * Per-period data used to build the description. They stay null until the rank reply arrives,
     * so any selectTab call before that passes null to buildHonorSpan.
     */
    private int[] dayData;
    private int[] weekData;
    private int[] monthData;

    public static LiveFansFragment newInstance(int hostId, String roomId) {
        LiveFansFragment fragment = new LiveFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", hostId);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_live_fans;
    }

    @Override public void initEvent() {
        super.initEvent();
        mPager.addOnPageChangeListener(this);
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();

        if (bundle != null) {
            hostId = bundle.getInt("hostId");
            roomId = bundle.getString("roomId");
        }
    }

    @Override public void initViews(final View view) {
        selectTab(0);
        loadRank(hostId);
    }

    private void loadRank(int hostId) {
        // The request parameters come from getUid() together with the host id.
        HashMap<String, Object> params =
                RequestParams.buildEmceeUserParams(getUid(), hostId);

        // The reply is mapped by Gson onto HonorResponseInfo, and the subscription ends at
        // DESTROY_VIEW.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(params, 2182)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override public void onNext(final JSONObject jsonObject) {
                        Gson mapper = new Gson();
                        HonorResponseInfo responseInfo =
                                mapper.fromJson(jsonObject.toString(), HonorResponseInfo.class);

                        List<Fragment> fragmentList = new ArrayList<>();

                        // Each page gets its list as a parcelable ArrayList under
                        // FANS_RANK_LIST_KEY, plus the room id, and LiveFansRankFragment reads
                        // both in onAttach. The casts require each list to be an ArrayList.
                        Fragment dayFragment = new LiveFansRankFragment();
                        Bundle dayBundle = new Bundle();
                        dayBundle.putParcelableArrayList(LiveFansRankFragment.FANS_RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>) responseInfo.getDayRankList());
                        dayBundle.putString("roomId", roomId);
                        dayFragment.setArguments(dayBundle);
                        fragmentList.add(dayFragment);

                        Fragment weekFragment = new LiveFansRankFragment();
                        Bundle weekBundle = new Bundle();
                        weekBundle.putParcelableArrayList(LiveFansRankFragment.FANS_RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>) responseInfo.getWeekRankList());
                        weekBundle.putString("roomId", roomId);
                        weekFragment.setArguments(weekBundle);
                        fragmentList.add(weekFragment);

                        Fragment monthFragment = new LiveFansRankFragment();
                        Bundle monthBundle = new Bundle();
                        monthBundle.putParcelableArrayList(LiveFansRankFragment.FANS_RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>) responseInfo.getMonthRankList());
                        monthBundle.putString("roomId", roomId);
                        monthFragment.setArguments(monthBundle);
                        fragmentList.add(monthFragment);

                        // Pages are in the order day, week, month, which matches the indices 0, 1,
                        // 2 used by onViewClicked and selectTab.
                        FragmentListPagerAdapter adapter =
                                new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
                        mPager.setAdapter(adapter);

                        dayData = responseInfo.getDayDataList();
                        weekData = responseInfo.getWeekDataList();
                        monthData = responseInfo.getMonthDataList();

                        // Uses slot 1, the daily data, which is the slot selectTab(0) maps pager
                        // page 0 to. This replaces the description that initViews built before any
                        // data existed.
                        SpannableStringBuilder builder =
                                SystemUtils.buildHonorSpan(attachedContext, 1,
                                        getDataForTab(1));
                        mTvShowDesc.setText(builder);
                    }
                });
    }

    /**
     * Maps a 1-based slot to its array: 1 is day, 2 is week, 3 is month, and 0 or any other value
     * gives null. Callers pass pager position + 1, so pager page 2 gives monthData.
     */
    private int[] getDataForTab(final int position) {
        int[] data = null;
        switch (position) {
            case 0:
                break;
            case 1:
                data = dayData;
                break;
            case 2:
                data = weekData;
                break;
            case 3:
                data = monthData;
                break;
            default:
                break;
        }
        return data;
    }

    @OnClick({
            R.id.tv_live_fans_daily, R.id.tv_live_fans_weekly, R.id.tv_live_fans_monthly,
            R.id.tv_honor_show
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live_fans_daily:
                mPager.setCurrentItem(0);
                break;
            case R.id.tv_live_fans_weekly:
                mPager.setCurrentItem(1);
                break;
            case R.id.tv_live_fans_monthly:
                mPager.setCurrentItem(2);
                break;
            // A non-empty description is posted as a HonorShowEvent. The activity is finished
            // whether or not anything was posted.
            case R.id.tv_honor_show:
                String honorDisplayText = mTvShowDesc.getText().toString().trim();
                if (!TextUtils.isEmpty(honorDisplayText)) {
                    HonorShowEvent event = new HonorShowEvent();
                    event.setShowText(honorDisplayText);
                    EventBus.getDefault().post(event);
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A position outside 0 to 2 selects no tab but still rebuilds the description, with null data.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mTvDaily.setSelected(true);
                mTvWeekly.setSelected(false);
                mTvMonthly.setSelected(false);
                break;
            case 1:
                mTvDaily.setSelected(false);
                mTvWeekly.setSelected(true);
                mTvMonthly.setSelected(false);
                break;
            case 2:
                mTvDaily.setSelected(false);
                mTvWeekly.setSelected(false);
                mTvMonthly.setSelected(true);
                break;
            default:
                break;
        }

        SpannableStringBuilder builder =
                SystemUtils.buildHonorSpan(attachedContext, position + 1, getDataForTab(position + 1));
        mTvShowDesc.setText(builder);
    }

    /**
     * Keeps the tab labels and description in step with swipes as well as tab taps, since a tab
     * tap only calls setCurrentItem.
     */
    @Override public void onPageSelected(final int position) {
        selectTab(position);
    }

    @Override public void onPageScrollStateChanged(final int state) {
        // no-op
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // no-op
    }
}
