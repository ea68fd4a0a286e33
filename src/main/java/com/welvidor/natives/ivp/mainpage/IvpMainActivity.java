/*
 * Runs the app's home screen: a four-page pager for live, rank, found and mine, driven by a bottom
 * navigation bar, plus a separate host button that asks for camera and microphone permission
 * before opening a hall entry. onCreate wires startup work, push registration and the pager, then
 * selectTab keeps the pager page, the tab icons and colours, and the live fragment's selected flag
 * in step. currentTab and lastRequestedTab hold the state that switchTabIcons and the
 * refresh-on-reselect logic depend on. Resume and stop open and close the home websocket, load the
 * found-tab gift data, show a return-prize dialog and enter a shared room. Launch intents carrying
 * a web URL or room id are routed to a web page, a media player or a chatroom unless quiet hours
 * apply.
 */
package com.welvidor.natives.ivp.mainpage;

import app.base.BaseActivity;
import app.base.CommonData;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.MainEvent;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.AristocratAuthBean;
import com.welvidor.natives.ivp.common.bean.mainpage.DifferentZoneBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.welvidor.natives.ivp.mainpage.live.IvpLiveFragment;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankMainFragment;
import com.welvidor.natives.ivp.mainpage.widget.TabItem;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.push.Push;
import com.welvidor.natives.ivp.push.PushViewModel;
import com.welvidor.natives.ivp.push.ReportPushIdEvent;
import com.welvidor.natives.ivp.ui.ReturnDialogFragment;
import com.welvidor.natives.ivp.widget.NoScrollViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.timchat.ImLoginHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.client.MiscApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.request.UrlHelper;

import app.util.AppConfig;

import app.util.AppSwitch;

import app.util.JsonUtils;

import app.util.Logger2;

import app.util.Logger3;

import app.util.PrefsStore;

import app.util.RouteNavigator;

import app.util.SystemUtils;

import app.util.TimeUtils;

import app.util.ToastUtils;

import app.live.sync.LiveStateUpdater;

import app.gift3.Analytics;

import app.ui.list.HomeTabsPagerAdapter;

import found.FoundFragment;

import app.notification.NotificationHelper;

import app.notification.NotificationHintEvent;

import app.startup.StartupManager;

import app.mcs.McsManager;

import dalnelin.DalneLinImpl;

import dalnelin.SdkInstance;

import net.valroza.StatsReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import okhttp3.WebSocket;

@Route(path = "/app/activity/main")
public class IvpMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True from onPostResume until the next onPause.
     */
    public boolean resumed;
    /**
     * Uid snapshot taken in initAfterLogin and refreshed by refreshOnUserChange whenever it no
     * longer matches getUid().
     */
    public int lastUid;
    /**
     * Zone snapshot, kept and compared the same way as lastUid.
     */
    public int lastZone;
    /**
     * Set by showDifferentZoneDialog and consumed once by the delayed room-id handler in
     * handleLaunchIntent, which then skips entering the room.
     */
    public boolean differentZone;

    @BindView(R.id.pager_home)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tab)
    public LinearLayout mNavigationBar;
    @BindView(R.id.tab_live)
    public TabItem mTabLive;
    @BindView(R.id.tab_rank)
    public TabItem mTabRank;
    @BindView(R.id.tab_empty)
    public View mEmptyTab;
    @BindView(R.id.iv_host)
    public ImageView mIvHost;
    @BindView(R.id.tab_found)
    public TabItem mTabFound;
    @BindView(R.id.tab_mine)
    public TabItem mTabMine;

    /**
     * 直播Fragment
     */
    public IvpLiveFragment liveFragment;

    /**
     * Assigned in onCreate before initLiveFragment, which reads it.
     */
    public FragmentManager fragmentManager;
    /**
     * Non-null only when the activity is being recreated; initLiveFragment uses it to look up the
     * tagged live fragment.
     */
    public Bundle savedState;
    public PushViewModel pushViewModel;
    /**
     * Holds the camera and audio permission subscription so onDestroy can dispose it.
     */
    public Disposable disposable;
    /**
     * Ensures MainEvent is posted only once per activity instance, on the first window focus
     * change.
     */
    public boolean mainEventSent;
    /**
     * Tab passed to the previous selectTab call. It starts at 0, the same value as TAB_LIVE, so
     * the first selectTab(TAB_LIVE) in onCreate also posts the refresh event.
     */
    public int lastRequestedTab;
    /**
     * Chooses the annual icon set, text colour and navigation background over the default ones.
     */
    public boolean isAnnual;
    /**
     * Current home websocket observer; replaced by connectWebSocket and disposed by closeWebSocket
     * and onDestroy.
     */
    public StatsReporter webSocketClient;
    /**
     * Tab constants index the navigation icon arrays and currentTab. They are not pager page
     * indices: TAB_FOUND (3) shows page 2 and TAB_MINE (4) shows page 3, because the host tab has
     * no page.
     */
    public final int TAB_LIVE = 0;
    public final int TAB_RANK = 1;
    public final int TAB_HOST = 2;
    public final int TAB_FOUND = 3;
    public final int TAB_MINE = 4;
    /**
     * Tab whose icon is currently drawn as selected; switchTabIcons resets that tab before drawing
     * the new one.
     */
    public int currentTab = TAB_LIVE;
    /**
     * Time of the last consumed back press, in milliseconds. It starts at 0, so the first back
     * press is always consumed.
     */
    public long lastBackPressTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored so initLiveFragment can tell a fresh start from a restore.
        this.savedState = savedInstanceState;
        pushViewModel = ViewModelProviders.of(this).get(PushViewModel.class);
        super.onCreate(savedInstanceState);
        StartupManager.getInstance().init();
        // Runs before the pager exists; only the room-id path needs it, and that path is deferred
        // by 200 ms.
        handleLaunchIntent(getIntent());
        String annual = PrefsStore.getDefault().getString("KEY_ANNUAL_CEREMONY");
        // The stored preference is parsed as an integer. An empty value or "0" gives false, and
        // "1" gives true.
        isAnnual = !TextUtils.isEmpty(annual) && Integer.parseInt(annual) != 0;
        Analytics.onPageEvent(mContext, "newuser_enter_mainpage");
        fragmentManager = getSupportFragmentManager();
        initLiveFragment();
        // The host button and its spacer are shown only when the SDK is authenticated and the
        // channel check passes. onResume repeats the same check, so visibility follows later login
        // changes.
        if (SdkInstance.getInstance().isAuthenticated() && SystemUtils.isChannel1110()) {
            mIvHost.setVisibility(View.VISIBLE);
            mEmptyTab.setVisibility(View.VISIBLE);
            mIvHost.setImageResource(isAnnual ? R.drawable.ivp_main_host : R.drawable.ivp_iv_host);
        } else {
            mIvHost.setVisibility(View.GONE);
            mEmptyTab.setVisibility(View.GONE);
        }
        initAfterLogin();
        requestHmsPushToken();
        // Marks the matching tab item as selected when the page changes. Pages 0 to 3 are live,
        // rank, found and mine, in the order of fragmentList below.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        mTabLive.setSelected(true);
                        break;
                    case 1:
                        mTabRank.setSelected(true);
                        break;
                    case 2:
                        mTabFound.setSelected(true);
                        break;
                    case 3:
                        mTabMine.setSelected(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The order of this list fixes the page indices used by selectTab and by the page listener
        // above.
        liveFragment = new IvpLiveFragment();
        IvpRankMainFragment rankFragment = new IvpRankMainFragment();
        FoundFragment foundFragment = new FoundFragment();
        MineFragment mineFragment = new MineFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(liveFragment);
        fragmentList.add(rankFragment);
        fragmentList.add(foundFragment);
        fragmentList.add(mineFragment);
        HomeTabsPagerAdapter adapter = new HomeTabsPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 4 keeps all four pages alive, so switching tabs does not recreate their
        // fragments.
        mViewPager.setOffscreenPageLimit(4);

        // Draws the initial selected icon and shows page 0. Because lastRequestedTab starts at 0,
        // this also posts a type 1 refresh.
        selectTab(TAB_LIVE);
    }

    private void initLiveFragment() {
        if (savedState != null) {
            liveFragment = (IvpLiveFragment) fragmentManager.findFragmentByTag("liveFragment");
        }
    }

    /**
     * Obtains both icon sets on each call, applies the annual or default set with its text colour,
     * and sets the navigation background: the annual drawable, or resource 0 to clear it.
     */
    public void applyTabTheme(int tab) {
        TypedArray unselectAnnualTab = getResources()
                .obtainTypedArray(R.array.navigation_annual_off_icons);
        TypedArray selectAnnualTab = getResources()
                .obtainTypedArray(R.array.navigation_annual_on_icons);
        TypedArray unselectManualTab = getResources()
                .obtainTypedArray(R.array.navigation_default_off_icons);
        TypedArray selectManualTab = getResources()
                .obtainTypedArray(R.array.navigation_default_on_icons);

        if (isAnnual) {
            switchTabIcons(tab, unselectAnnualTab, selectAnnualTab, R.color.imi_tab_tv_annual);
            mNavigationBar.setBackgroundResource(R.drawable.ivp_main_navigation_bg);
        } else {
            switchTabIcons(tab, unselectManualTab, selectManualTab, R.color.imi_tab_tv_select);
            mNavigationBar.setBackgroundResource(0);
        }

        // The arrays are recycled only after switchTabIcons has read resource ids from them, and
        // all four are released whichever set was used.
        unselectAnnualTab.recycle();
        selectAnnualTab.recycle();
        unselectManualTab.recycle();
        selectManualTab.recycle();
    }

    /**
     * Restyles the tabs, then moves the pager and tells the live fragment whether it is showing.
     * Selecting live while live was the last requested tab posts MainPageRefreshEvent type 1. For
     * example, tapping live twice refreshes on the second tap. TAB_HOST changes no page and only
     * unselects live.
     */
    public void selectTab(final int tab) {
        applyTabTheme(tab);

        switch (tab) {
            case TAB_LIVE:
                mViewPager.setCurrentItem(0);
                liveFragment.setTabSelected(true);
                if (lastRequestedTab == tab) {
                    MainPageRefreshEvent refreshEvents = new MainPageRefreshEvent();
                    refreshEvents.setType(1);
                    EventBus.getDefault().post(refreshEvents);
                }
                break;
            case TAB_RANK:
                mViewPager.setCurrentItem(1);
                liveFragment.setTabSelected(false);
                break;
            case TAB_HOST:
                liveFragment.setTabSelected(false);
                break;
            case TAB_FOUND:
                mViewPager.setCurrentItem(2);
                liveFragment.setTabSelected(false);
                break;
            case TAB_MINE:
                mViewPager.setCurrentItem(3);
                liveFragment.setTabSelected(false);
                break;
        }
        lastRequestedTab = tab;
    }

    /**
     * The host button does not select a tab; it starts the permission request instead. Rank
     * selection also logs an analytics event.
     */
    @OnClick({R.id.tab_live, R.id.tab_rank, R.id.iv_host, R.id.tab_found, R.id.tab_mine})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_live:
                selectTab(TAB_LIVE);
                break;
            case R.id.tab_rank:
                selectTab(TAB_RANK);
                Analytics.onEvent(mContext, "entry_rank");
                break;
            case R.id.iv_host:
                requestCameraAndAudio();
                break;
            case R.id.tab_found:
                selectTab(TAB_FOUND);
                break;
            case R.id.tab_mine:
                selectTab(TAB_MINE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("==> onNewIntent");
        handleLaunchIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with AppSwitch.setEnabled(true) in initAfterLogin.
        AppSwitch.setEnabled(false);
        super.onDestroy();
        // Drops a still-pending permission request so its callback cannot run after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Logger3.log("onDestroy");
        // Disposes the home websocket observer if one was created on resume.
        if (webSocketClient != null) {
            webSocketClient.dispose();
        }

        // Clears the live-state cache kept by LiveStateUpdater when the home screen goes away.
        LiveStateUpdater.clearLiveCache();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Asks for a second back press to exit. A press more than 2000 ms after the last consumed
        // one shows a toast and is swallowed. For example, presses at t=0 and t=1500 exit, while
        // presses at t=0 and t=2500 show the toast twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(R.string.imi_toast_exit_app);
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe
    public void onExit(ExitActivityEvent event) {
        // Compares class identity so exit events aimed at other activities are ignored.
        if (event.getClazz() == IvpMainActivity.class) {
            this.finish();
        }
    }

    /**
     * This sticky event is not removed here, so each delivery shows the hint.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationsHint(NotificationHintEvent event) {
        NotificationHelper.showHint(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
    @Override
    public void onPostResume() {
        super.onPostResume();
        resumed = true;
        // Both run after every resume. enterSharedRoom clears its host id, so a shared room is
        // entered only once.
        showReturnPrize();
        enterSharedRoom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the app id equals 1145 and no user is logged in, the activity finishes and skips
        // all other resume work.
        if (AppConfig.appId == 1145 &&
                getUid() <= 0) {
            finish();
            return;
        }

        // Posts a page refresh if the zone or user changed while the activity was in the
        // background.
        refreshOnUserChange();
        if (SdkInstance.getInstance().isAuthenticated() && SystemUtils.isChannel1110()) {
            mIvHost.setVisibility(View.VISIBLE);
            mEmptyTab.setVisibility(View.VISIBLE);
        } else {
            mIvHost.setVisibility(View.GONE);
            mEmptyTab.setVisibility(View.GONE);
        }
        // A logged-in user loads found-tab gifts. Otherwise the red-point flag is cleared and an
        // empty sticky FoundGiftResponse is posted, so subscribers drop any earlier user's data.
        if (getUid() > 0) {
            loadFoundGift();
        } else {
            if (mTabFound != null) {
                hasFoundRedPoint = false;
                updateFoundRedPoint();
            }
            EventBus.getDefault().postSticky(new FoundGiftResponse());
        }

        // Opens a fresh websocket on each resume; connectWebSocket closes the previous one first.
        connectWebSocket();
        if (McsManager.isEnabled(this)) {
            McsManager.getInstance().onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger3.log("MainActivity onStart");
        // During quiet hours with teenager mode active, routes to teenager mode on every start.
        if (isQuietHours()) {
            RouteNavigator.toTeenagerMode(true, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees Glide's memory cache whenever the home screen leaves view.
        com.bumptech.glide.Glide.get((Context) this).clearMemory();
        // Closing on stop and opening on resume keeps the socket open only while the screen can be
        // visible; onPause leaves it open.
        closeWebSocket();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mainEventSent) {
            EventBus.getDefault().post(new MainEvent());
            mainEventSent = true;
        }
    }

    /**
     * Snapshots the uid and zone used by refreshOnUserChange, logs in to IM when a user exists and
     * IM is offline, enables AppSwitch, and fetches activity info.
     */
    public void initAfterLogin() {
        Push.getInstance().setZone();
        lastUid = getUid();
        if (lastUid > 0 && ImLoginHelper.getInstance().getStatus() == ImLoginHelper.STATUS.OFFLINE) {
            ImLoginHelper.getInstance().login();
        }
        lastZone = AppConfig.getZone();
        AppSwitch.setEnabled(true);
        fetchActivityInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reportPushId(ReportPushIdEvent event) {
        Logger3.log("Push report: pushId " + event.getPushId());
        pushViewModel.dealPushId(event.getPushId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showAristocratAuthRedPointTip(AristocratAuthBean event) {
        EventBus.getDefault().removeStickyEvent(event);
        updateFoundRedPoint();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showDifferentZoneDialog(DifferentZoneBean event) {
        // The sticky event is removed only when it reports a different zone. Setting differentZone
        // also cancels a pending delayed room entry from handleLaunchIntent.
        if (event.isDifferentZone()) {
            differentZone = true;
            EventBus.getDefault().removeStickyEvent(event);
            Push.getInstance().showTipsForLiveVideo(this, event.getHostName());
        }
    }

    @Override
    public void doLogin(int type) {
        CommonData.logout();
        RouteNavigator.toLogin();
    }

    @Override
    public void doLogin() {
        RouteNavigator.toLogin();
    }

    /**
     * Uses the same "actUrl" and "web_title" keys that handleLaunchIntent reads from launch
     * extras.
     */
    private void startWebPage(String url, String title) {
        Logger2.debug("==> startWeb: " + url);
        Intent intent = new Intent(this, IvpWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actUrl", url);
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Posts a default-type refresh when the snapshot no longer matches. For example, if lastUid is
     * 0 and the user is now 123, one event is posted and lastUid becomes 123, so the next resume
     * posts nothing.
     */
    private void refreshOnUserChange() {
        if (lastZone != AppConfig.getZone() || lastUid != getUid()) {
            EventBus.getDefault().post(new MainPageRefreshEvent());
            lastZone = AppConfig.getZone();
            lastUid = getUid();
        }
    }

    /**
     * Bound to DESTROY so the response is dropped once the activity is destroyed.
     */
    private void fetchActivityInfo() {
        Observable<JSONObject> observable = MiscApi
                .fetchObjectInfo(RequestParams.buildUidAndUserIdParams(0), 2165)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        RtHttp.getInstance()
                .setObservable(observable)
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject responseObj) {
                        // A missing "hasActivity" key yields 0 from optInt. Only a value of 1
                        // keeps the "activities" string; any other value clears currentBaseDir to
                        // null.
                        CommonData.selectedGiftId = responseObj.optInt("hasActivity");
                        if (CommonData.selectedGiftId == 1) {
                            CommonData.currentBaseDir = responseObj.optString("activities");
                        } else {
                            CommonData.currentBaseDir = null;
                        }
                    }
                });
    }

    /**
     * RxPermissions emits a single result that is true only when both permissions are granted;
     * only then is the hall entry opened.
     */
    private void requestCameraAndAudio() {
        disposable = new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        SdkInstance.getInstance().openHallEntry(this);
                    } else {
                        ToastUtils.showToastMessage("必要的权限未被允许");
                    }
                });
    }

    /**
     * Disposes any previous observer first, so at most one observer from this activity stays
     * subscribed. Incoming text is passed to LiveStateUpdater, and the URL is built from the
     * current uid and app id.
     */
    private void connectWebSocket() {
        closeWebSocket();
        webSocketClient = new StatsReporter() {

            @Override
            public void onOpen(WebSocket serverHandshake) {
                Logger3.log("WebSocket Home onOpen");
            }

            @Override
            public void onText(String message) {
                Logger3.log("WebSocket Home onMessage: " + message);
                LiveStateUpdater.handleLiveMessage(message);
            }
        };
        String url = UrlHelper.getRoomUrl(getUid(), AppConfig.appId);
        net.valroza.WebSocketManager.getInstance()
                .connect(url)
                .subscribe(webSocketClient);
    }

    private void closeWebSocket() {
        if (webSocketClient != null) {
            webSocketClient.dispose();
        }
    }

    public boolean hasFoundRedPoint = false;

    /**
     * Bound to DESTROY like fetchActivityInfo. The JSON object is turned back into a string so
     * Gson can map it to FoundGiftResponse.
     */
    private void loadFoundGift() {
        Observable<JSONObject> observable = MiscApi
                .fetchObjectInfo(RequestParams.buildVersionUidParams(getUid(), "1.0.0"), 2315)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        RtHttp.getInstance()
                .setObservable(observable)
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String str = jsonObject.toString();
                        if (!TextUtils.isEmpty(str)) {
                            try {
                                Gson gson = new Gson();
                                FoundGiftResponse response = gson.fromJson(str, FoundGiftResponse.class);
                                deliverFoundGift(IvpMainActivity.this, response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Runs only on devices whose manufacturer is Huawei, ignoring case.
     */
    private void requestHmsPushToken() {
        if (!Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            return;
        }
        Log.i("HmsPushLog", "get token: begin");
        // The token is requested on a separate thread so the call does not block the main thread.
        // An empty token registers nothing, and any exception is only logged.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(IvpMainActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(IvpMainActivity.this).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        Log.i("HmsPushLog", "get token: " + token);
                        Push.getInstance().setRegister(token);
                        Push.getInstance().updateRegisterIdByNet(5);
                        Push.getInstance().setZone();
                    }
                } catch (Exception e) {
                    Log.i("HmsPushLog", "getToken failed, " + e);
                }
            }
        };
        thread.start();
    }

    /**
     * Shows the dialog only when the current user has a non-empty description and a non-null prize
     * array string; the array is parsed into ReturnPrizeBean items.
     */
    private void showReturnPrize() {
        String returnDesc = getCurrentUser().getReturnDesc();
        String returnArray = getCurrentUser().getReturnArray();
        Logger3.log(returnDesc + ", " + returnArray);
        if (!TextUtils.isEmpty(returnDesc) && returnArray != null) {
            ReturnEvent returnEvent = new ReturnEvent();
            returnEvent.setReturnDesc(returnDesc);
            List<ReturnEvent.ReturnPrizeBean> returnPrizeList = JsonUtils
                    .parseList(returnArray, new TypeToken<List<ReturnEvent.ReturnPrizeBean>>() {
                    }.getType());
            returnEvent.setReturnPrizeList(returnPrizeList);
            showReturnDialog(returnEvent);
        }
    }

    private void showReturnDialog(ReturnEvent returnEvent) {
        // Tagged with the dialog class's simple name in the support fragment manager.
        ReturnDialogFragment
                .newInstance(returnEvent)
                .show(getSupportFragmentManager(),
                      ReturnDialogFragment.class.getSimpleName());
    }

    /**
     * The stored host id is cleared after entering, so later resumes do not enter the same room
     * again.
     */
    private void enterSharedRoom() {
        String hostId = getCurrentUser().getShareHostId();
        if (!TextUtils.isEmpty(hostId)) {
            DalneLinImpl.getInstance().enterRoomChecked(mContext, 0, hostId, 0, "", 0);
            getCurrentUser().setShareHostId("");
        }
    }

    /**
     * Receives the activity explicitly and forwards the parsed response to it.
     */
    private static void deliverFoundGift(IvpMainActivity activity, FoundGiftResponse response) {
        activity.applyFoundGift(response);
    }

    private void applyFoundGift(FoundGiftResponse response) {
        // The red point is on when the result list is non-null and non-empty; for example, two
        // gift items give true and null gives false. The sticky response is posted only while the
        // found tab view is bound.
        hasFoundRedPoint = response.getResult() != null && response.getResult().size() > 0;
        if (mTabFound != null) {
            updateFoundRedPoint();
            EventBus.getDefault().postSticky(response);
        }
    }

    /**
     * The dot shows when there are found gifts or the aristocrat auth flag equals 1.
     */
    private void updateFoundRedPoint() {
        boolean showDot = hasFoundRedPoint ||
                CommonData.getAristocratAuth() == 1;
        mTabFound.setRedPointVisible(showDot ? View.VISIBLE : View.GONE);
    }

    /**
     * During quiet hours the intent is ignored entirely. "actUrl" takes priority over "roomId".
     */
    private void handleLaunchIntent(Intent intent) {
        if (isQuietHours()) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("actUrl")) {
                startWebPage(bundle.getString("actUrl"), bundle.getString("web_title"));
            } else if (bundle.containsKey("roomId")) {
                Logger2.info("IvpApplication bundle:" + bundle.toString());
                // The room entry runs 200 ms later, and a differentZone flag set by then is
                // consumed and cancels it. Room ids containing "-9-" open the media player with
                // the host id and media URL; other non-empty ids go to the chatroom.
                new Handler().postDelayed(() -> {
                    if (differentZone) {
                        differentZone = false;
                    } else {
                        String args = bundle.getString("roomId");
                        if (!TextUtils.isEmpty(args)) {
                            if (args != null && args.contains("-9-")) {
                                int hostId = bundle.getInt("hostId");
                                String mediaUrl = bundle.getString("mediaUrl");
                                Logger2.info("IvpApplication args:" + args + "\n" + hostId + "\n" + mediaUrl + "\n");
                                startMediaPlay(args, hostId, mediaUrl);
                            } else {
                                enterChatroom(args);
                            }
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * True only when both teenager flags are set and the current time falls in the window given as
     * 22:00 to 06:00.
     */
    private boolean isQuietHours() {
        return CommonData.teenagerResultOk
                && CommonData.teenagerStatusOk
                && TimeUtils.isNowBetween("22:00", "06:00");
    }

    /**
     * Passes the host id, room id and media URL as extras to the media play activity.
     */
    private void startMediaPlay(String roomId, int hostId, String mediaUrl) {
        Intent intent = new Intent(this, IvpUserMediaPlayActivity.class);
        intent.putExtra("hostId", hostId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("mediaUrl", mediaUrl);
        startActivity(intent);
    }

    /**
     * First restores the previously selected tab to the default colour and its unselected icon,
     * then records the new tab and applies the selected colour, a bounce and the selected icon.
     * Icons are indexed by tab constant. For example, going from RANK to MINE sets rank to
     * unselectIcons[1] and mine to selectIcons[4]. The host tab only swaps its image and gets no
     * colour or bounce.
     */
    private void switchTabIcons(int tab, TypedArray unselectIcons, TypedArray selectIcons, @ColorRes int textColor) {
        int tabTextColor = ContextCompat.getColor(this, R.color.imi_tab_tv_default);
        switch (currentTab) {
            case TAB_LIVE:
                mTabLive.setNameTvColor(tabTextColor);
                mTabLive.setIv(unselectIcons.getResourceId(currentTab, 0));
                break;
            case TAB_RANK:
                mTabRank.setNameTvColor(tabTextColor);
                mTabRank.setIv(unselectIcons.getResourceId(currentTab, 0));
                break;
            case TAB_HOST:
                mIvHost.setImageResource(unselectIcons.getResourceId(currentTab, 0));
                break;
            case TAB_FOUND:
                mTabFound.setNameTvColor(tabTextColor);
                mTabFound.setIv(unselectIcons.getResourceId(currentTab, 0));
                break;
            case TAB_MINE:
                mTabMine.setNameTvColor(tabTextColor);
                mTabMine.setIv(unselectIcons.getResourceId(currentTab, 0));
                break;
        }

        // currentTab must be updated between the two switches, so the next call resets the tab
        // drawn here.
        currentTab = tab;
        int tabTextColorOn = ContextCompat.getColor(this, textColor);
        switch (tab) {
            case TAB_LIVE:
                mTabLive.setNameTvColor(tabTextColorOn);
                animateTabBounce(mTabLive);
                mTabLive.setIv(selectIcons.getResourceId(tab, 0));
                break;
            case TAB_RANK:
                mTabRank.setNameTvColor(tabTextColorOn);
                animateTabBounce(mTabRank);
                mTabRank.setIv(selectIcons.getResourceId(tab, 0));
                break;
            case TAB_HOST:
                mIvHost.setImageResource(selectIcons.getResourceId(tab, 0));
                break;
            case TAB_FOUND:
                mTabFound.setNameTvColor(tabTextColorOn);
                // Refreshes the found dot whenever the found tab is selected.
                updateFoundRedPoint();
                animateTabBounce(mTabFound);
                mTabFound.setIv(selectIcons.getResourceId(tab, 0));
                break;
            case TAB_MINE:
                mTabMine.setNameTvColor(tabTextColorOn);
                animateTabBounce(mTabMine);
                mTabMine.setIv(selectIcons.getResourceId(tab, 0));
                break;
        }
    }

    /**
     * Scales the tab up to 1.2 and back on both axes over 350 ms, starting after a 50 ms delay.
     */
    private void animateTabBounce(TabItem tab) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tab, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tab, "scaleY", 1.0f, 1.2f, 1.0f);
        set.playTogether(scaleX, scaleY);
        set.setDuration(350);
        set.setStartDelay(50);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
}
