/*
 * Hosts the live main page: a tab strip bound to a ViewPager, a search entry, and a follow popup
 * that lists followed streamers and then watch history. initUi wires the views and builds the
 * popup once, and initEvent and type-0 MainPageRefreshEvents start the daily VIP downgrade check
 * and the red-dot count for logged-in users. Opening the popup resets paging through
 * updateAuthState, and loadFocusList then pages through the follow list via onLoadMore. When no
 * next page remains, loadWatchedList appends watched entries to the same mFocusList that backs
 * FocusAdapter. Each request is bound to a fragment lifecycle event, so its results stop arriving
 * after STOP or DESTROY_VIEW.
 */
package com.welvidor.natives.ivp.mainpage.live;

import app.base.BaseFragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.MainEvent;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WatchedResponse;
import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.common.widget.LoadingView;
import com.welvidor.natives.ivp.mainpage.live.adapter.FocusAdapter;
import com.welvidor.natives.ivp.mainpage.live.adapter.LivePageAdapter;
import com.welvidor.natives.ivp.mainpage.widget.TaskView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.RtHttp;

import api.client.GameApi;
import api.client.MiscApi;

import app.request.RequestParams;
import app.gift3.Analytics;
import app.observer.ErrorHandlingObserver;
import app.dialog.VipDialogFragment;
import app.util.DeviceUtil;
import app.util.Logger2;
import app.util.PrefsUtil;
import app.util.RouteNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IvpLiveFragment extends BaseFragment
        implements AutoLoadListView.AutoLoadListener, View.OnClickListener {

    @BindView(R.id.cl_home_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.iv_home_search)
    ImageView mIvSearch;
    @BindView(R.id.tab_home)
    TabLayout mTabLayout;
    @BindView(R.id.rl_focus)
    RelativeLayout mRlFocus;
    @BindView(R.id.iv_home_focus)
    ImageView mIvFocus;
    @BindView(R.id.tv_home_focus_point)
    TextView mTvPoint;
    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.fl_home)
    FrameLayout mContainer;
    @BindView(R.id.cl_live_page_root)
    ConstraintLayout mClRoot;

    private TaskView mTaskView;
    /**
     * Latest count from loadFocusPoint; the dot mTvPoint shows it only when it is greater than
     * zero.
     */
    private int mAmount;
    private PopupWindow popupWindow;//关注小窗
    private AutoLoadListView mListView;//关注小窗口列表
    private LoadingView mLoadingView;
    private View mEmptyFocusView;//关注空view
    /**
     * Set to true when a follow-list page reports more pages; onLoadMore reads it to decide
     * whether to request another page.
     */
    private boolean mHasNextPage;
    private int mFollowedCount;//关注的主播数
    /**
     * Totals taken only from page 1 of the follow list; loadWatchedList reads mAllAmount to decide
     * whether the popup is empty.
     */
    private int mLiveAmount;
    private int mAllAmount;
    /**
     * Follow-list page number; updateAuthState resets it to 1, so each popup opening starts at
     * page 1, and onLoadMore increments it before each further request.
     */
    private int mPage;
    /**
     * Channel read by updateAuthState and sent with the red-dot and watch-history requests.
     */
    private String mChannel;
    private FocusAdapter mFocusAdapter;
    /**
     * The adapter is built on this same list instance, so adding items here and calling
     * notifyDataSetChanged updates the popup.
     */
    private List<FocusBean> mFocusList;//关注主播数据

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Logged-in users see the dot until loadFocusPoint returns a count; guests never see it.
        mTvPoint.setVisibility(getUid() > 0 ? View.VISIBLE : View.GONE);
        initTabs();
        updateAuthState();
        // updateAuthState sets mChannel, which loadFocusPoint sends with its request;
        // initPopupWindow creates the popup, list and adapter that showFocusPopup needs.
        initPopupWindow();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both requests need a user id, so guests skip them.
        if (getUid() > 0) {
            checkVipRelegation();
            loadFocusPoint();
        }
    }

    /**
     * 检查是否需要降级提示
     */
    private void checkVipRelegation() {
        final int uid = getUid();
        final Calendar calendar = Calendar.getInstance();
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Runs only from the 25th of the month on; on the 24th nothing is sent.
        if (uid > 0 && monthDay >= 25) {
            String sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
            // 避免每次重启都查询，这里对uid和时间做了过滤
            if (sdf.equals(PrefsUtil.getString("checkVipRelegation-" + uid))) {
                return;
            }
            // The date is stored before the request is made, so a failed or timed-out request is
            // not retried for this user until the next day.
            PrefsUtil.putString("checkVipRelegation-" + uid, sdf);
            HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(uid);
            // The request gives up after 5 seconds and its result is dropped once the fragment
            // stops.
            RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(params, 2199)
                    .timeout(5L, TimeUnit.SECONDS)
                    .compose(bindUntilEvent(FragmentEvent.STOP))
            ).execute(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    // optInt returns 0 for a missing key, so the dialog also shows when
                    // saveVipSucc is absent.
                    if (jsonObject.optInt("saveVipSucc") == 0) {
                        int vip = jsonObject.optInt("vip");
                        int goodNumVip = jsonObject.optInt("goodnumVip");
                        int hasRebate = jsonObject.optInt("hasRechargeRebate");
                        int rebateVip = jsonObject.optInt("rechargeRebateActivityVip");
                        showVipDialog(vip, goodNumVip, hasRebate, rebateVip);
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.iv_home_search, R.id.iv_home_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_search:
                IvpSearchActivity.start(getActivity());
                break;
            case R.id.iv_home_focus:
                showFocusPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 展示关注弹窗
     */
    private void showFocusPopup() {
        // The popup exists after initUi; guests, or a missing popup, are sent to login instead.
        if (getUid() > 0 && popupWindow != null) {
            popupWindow.showAsDropDown(mClTitle);
            // Resets mPage to 1, so the load below always starts from the first page.
            updateAuthState();
            // Clears earlier entries so that reopening the popup does not duplicate the list.
            mFocusAdapter.clear();
            loadFocusList(mPage);
            if (mTvPoint.getVisibility() == View.VISIBLE) {
                mTvPoint.setVisibility(View.GONE);
            }
        } else {
            RouteNavigator.toLogin();
        }
        // Logged on both branches, whether or not the popup opened.
        Analytics.onEvent(attachedContext, "entry_main_follow");
    }

    @Override
    public void onDestroyView() {
        // mTaskView exists only after a MainEvent; its animation is stopped before the view is
        // torn down.
        if (mTaskView != null) {
            AnimationDrawable wrapper = mTaskView.getAnim();
            if (wrapper != null) {
                wrapper.stop();
            }
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMain(MainEvent event) {
        // Each MainEvent adds a new TaskView; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the
        // view is pinned to the bottom of mContainer and follows the fragment lifecycle.
        mTaskView = new TaskView(attachedContext);
        getLifecycle().addObserver(mTaskView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        mTaskView.setLayoutParams(layoutParams);
        mContainer.addView(mTaskView);
    }

    /**
     * The pending sign-in is shown only when the tab becomes visible and a task view already
     * exists.
     */
    public void setTabSelected(boolean visible) {
        if (mTaskView != null && visible) {
            mTaskView.showPendingSignIn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        // Only type 0 events are handled; any other type is ignored.
        if (event.getType() == 0) {
            // mTaskView is set only by onMain, so it may still be null before any MainEvent.
            if (mTaskView != null) {
                mTaskView.refresh();
            }
            if (isAdded() && getUid() > 0) {
                checkVipRelegation();
            }
            updateAuthState();
            if (getUid() > 0) {
                loadFocusPoint();
            } else {
                mTvPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新是否登录状态
     */
    private void updateAuthState() {
        // Logged in only when getIsAuthenticated returns 1; the focus row is then hidden and is
        // shown otherwise.
        boolean isLogin = getUser().getIsAuthenticated() == 1;
        mRlFocus.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mPage = 1;
        mChannel = DeviceUtil.getChannel(getActivity());
    }

    /**
     * 初始化选项卡
     */
    private void initTabs() {
        mTabLayout.setTabTextColors(
                ContextCompat.getColor(attachedContext, R.color.imi_black),
                ContextCompat.getColor(attachedContext, R.color.imi_colorPrimary));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setFillViewport(true);
        // Uses the child fragment manager, so the page fragments are nested in this fragment.
        LivePageAdapter adapter = new LivePageAdapter(getChildFragmentManager(), attachedContext);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSmoothScrollingEnabled(true);
        // A transparent ripple removes the touch highlight on tabs.
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化关注弹窗
     */
    private void initPopupWindow() {
        View focusWindow = LayoutInflater.from(getActivity())
                .inflate(R.layout.popup_focus, mClRoot, false);
        focusWindow.findViewById(R.id.view_focus);
        mEmptyFocusView = focusWindow.findViewById(R.id.view_empty_focus);
        mLoadingView = focusWindow.findViewById(R.id.loading_pop_focus);
        // Full width and content height, with focusable set to true; showFocusPopup shows it below
        // the title bar.
        popupWindow = new PopupWindow(focusWindow, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.anim_pop_tabs);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mListView = focusWindow.findViewById(R.id.listview_focus);
        mFocusList = new ArrayList<>();
        mFocusAdapter = new FocusAdapter(getActivity(), mFocusList, popupWindow);
        mListView.setAdapter(mFocusAdapter);
        mLoadingView.setCoordinator(mListView);//加载进度条
        // Pull-to-refresh is off, so only load-more reaches this listener, and it arrives in
        // onLoadMore.
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
    }

    /**
     * 加载关注红点数量
     */
    private void loadFocusPoint() {
        HashMap<String, Object> params = RequestParams.buildHistoryParams(getUid(), mChannel);
        RtHttp.getInstance().subscribe(GameApi.getFocusAmount(params, 2343)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).execute(new ErrorHandlingObserver<FocusResponse>() {
            @Override
            public void onNext(FocusResponse response) {
                Logger2.debug(response.toString());
                mAmount = response.getAmount();
                mTvPoint.setText(String.valueOf(mAmount));
                // A count of 0 hides the dot instead of showing "0".
                mTvPoint.setVisibility(mAmount > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fetches one page of the follow list and appends it to mFocusList; after the last page it
     * chains into loadWatchedList, so watch history follows the followed streamers.
     */
    private void loadFocusList(int page) {
        HashMap<String, Object> params = RequestParams.buildPageUserParams(getUid(), page);
        RtHttp.getInstance().subscribe(GameApi.getFollowList(params, 2341)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).execute(new ErrorHandlingObserver<FollowResponse>() {
            @Override
            public void onNext(FollowResponse response) {
                // The loading view and the load-more footer are stopped on success and on error
                // alike.
                mLoadingView.hide();
                mListView.stopLoadMore();
                Logger2.debug(response.toString());
                // Totals come from page 1 only; later pages just append items.
                if (page == 1) {
                    mLiveAmount = response.getIsLiveAmount();
                    mAllAmount = response.getAllAmount();
                    mFocusAdapter.setFollowData(mLiveAmount, mAllAmount, mFollowedCount);
                    mFocusAdapter.notifyDataSetChanged();
                }
                for (FocusBean item : response.getEmceeList()) {
                    // Entries with isRecommend other than 0 are skipped.
                    if (item.getIsRecommend() == 0) {
                        mFocusList.add(item);
                    }
                }
                mFocusAdapter.notifyDataSetChanged();
                // If page 1 reports a next page, load-more is enabled; on the last page it is
                // disabled and the history load starts.
                if (response.hasNextPage()) {
                    mHasNextPage = true;
                    mListView.setPullLoadEnable(true);
                } else {
                    mListView.setPullLoadEnable(false);
                    loadWatchedList();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mLoadingView.hide();
                mListView.stopLoadMore();
            }
        });
    }

    /**
     * 加载观看记录
     */
    private void loadWatchedList() {
        HashMap<String, Object> params = RequestParams.buildHistoryIdsParams(getUid(), mChannel);
        RtHttp.getInstance().subscribe(GameApi.getWatchedList(params, 2342)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).execute(new ErrorHandlingObserver<WatchedResponse>() {
            @Override
            public void onNext(WatchedResponse response) {
                List<FocusBean> emceeList = response.getEmceeList();
                // Empty only when nothing is followed and the history is empty; with mAllAmount 0
                // and 3 watched entries, the list is still shown.
                if (mAllAmount == 0 && emceeList.size() == 0) {
                    mEmptyFocusView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyFocusView.setVisibility(View.GONE);
                    int liveNum = 0;
                    int rootAmount = 0;
                    for (FocusBean item : emceeList) {
                        // Entries without a nickname are skipped and not counted; with 4 entries,
                        // one of them nameless and two live, setWatchedData gets (2, 3).
                        if (item.getNickName() != null) {
                            rootAmount++;
                            mFocusList.add(item);
                            if (item.getIsLive() == 1) {
                                liveNum++;
                            }
                        }
                    }
                    mFocusAdapter.setWatchedData(liveNum, rootAmount);
                    mFocusAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Called by the list's load-more; the page is pre-incremented, so after page 1 the request
        // is for page 2.
        if (mHasNextPage) {
            loadFocusList(++mPage);
        }
    }

    /**
     * 展示vip弹窗
     */
    private void showVipDialog(int currentVip, int goodNumVip, int hasRebate, int rebateVip) {
        VipDialogFragment VipDialogFragment = new VipDialogFragment();
        Bundle args = new Bundle();
        args.putInt("currentVip", currentVip);
        args.putInt("goodNumKeepVip", goodNumVip);
        // rebateVip goes into the arguments only when hasRebate is 1; otherwise the key is absent.
        if (hasRebate == 1) {
            args.putInt("rebateVip", rebateVip);
        }
        VipDialogFragment.setArguments(args);
        VipDialogFragment.show(getChildFragmentManager(),
                getString(R.string.imi_daily_dialog_tag));
    }
}
