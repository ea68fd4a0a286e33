package com.welvidor.natives.ivp.chatroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Observer;

import api.client.MiscApi;
import chat.ChatHostListener;
import app.gift2.GiftDialogListener;
import app.http.RtHttp;
import listener.ChatroomLifecycleListener;
import listener.EventBusUser;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import room.BaseRoomActivity;
import room.RoomData;
import app.gift4.RoomMessageHandler;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.ChargeNavigator;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.PrefsStore;
import app.gift5.JavaScriptHelper;

/**
 * 房间页
 */
@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseRoomActivity implements GiftThread.c, EventBusUser,
        ChatHostListener, Observer, ChatroomLifecycleListener, GiftDialogListener, RoomMessageHandler.RoomEventListener {

    public boolean isChangeHost; // reEnterRoom之后为true
    public boolean isChatOnly;//区分聊天室模式

    public RoomData mRoomData;

    public NumberCircleProgressBar mFreeGiftProgressBar;

    public GiftPanel mGiftPanel;

    public String mHostAvatar;
    public int mUid;

    public FreeGiftDelayRunnable freeGiftDelayRunnable = new FreeGiftDelayRunnable(this);
    public int mFreeGiftPocessProgress = -1;
    public int mAnnualTicketGiftProgress = 0;

    public int mFastGiftId = 1106;

    public boolean publicWebReady;
    public boolean privateWebReady;

    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility"})
    public void addJs(LollipopFixedWebView view, int flag) {
        if (flag == 0) {
            mRoomData.contentView = view;
            view.addJavascriptInterface(new JsInterface(), "android");
        } else if (flag == 1) {
            mRoomData.cachedWebView = view;
            view.addJavascriptInterface(new PrivateWebInterface(), "android");
        }
    }

    /**
     * Order matters: the video view and gift thread are released and the old room exited before
     * entering the new one; isChangeHost stays true afterwards.
     */
    public void reEnterRoom(String roomId, String userName, String avatar) {
        isChangeHost = true;
        releaseVideoView();
        GiftThread.onRelease();
        doChatroomExit(true);
        enterChatroom(roomId, userName, avatar);
    }

    private void mockMessage() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Holds the activity weakly so a pending post on the progress bar does not keep a destroyed
     * activity alive.
     */
    public static class FreeGiftFetchRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;

        public FreeGiftFetchRunnable(RoomLayoutInitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final RoomLayoutInitActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // Advances by 5 per tick, so with the 9000 ms repost below the bar fills from 0 to 100
            // in 20 ticks, about three minutes; starting at -1, the first cycle only reaches 99
            // after 20 ticks and needs a 21st to trigger.
            activity.mFreeGiftPocessProgress += 5;
            if (activity.mFastGiftId == 1921) {
                activity.mFreeGiftProgressBar.setProgress(activity.mFreeGiftPocessProgress);
            }

            rj.c.e().c(new FreeGiftEvent(1921, activity.mFreeGiftPocessProgress));

            // 进度条满，重置进度条
            if (activity.mFreeGiftPocessProgress >= 100) {
                final HashMap<String, Object> params = RequestParams.buildUserRoomParams(activity.mUid, activity.mRoomId);
                //activity绑定rxLifecyle
                RtHttp.getInstance().setObservable(MiscApi.postG02(params, 2178).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)))
                        .subscribe(new ErrorHandlingObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject object) {
                                activity.handleReqFreeGift(object);
                            }
                        });
                activity.mFreeGiftPocessProgress = 0;
                activity.mFreeGiftProgressBar.postDelayed(activity.freeGiftDelayRunnable, 1000L);
            }

            // Reposts itself unconditionally, including after a reset, so the loop only stops once
            // the activity is gone or finishing.
            activity.mFreeGiftProgressBar.postDelayed(this, 9000L);
        }
    }

    public static class FreeGiftDelayRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;

        public FreeGiftDelayRunnable(RoomLayoutInitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final RoomLayoutInitActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.setFreeGiftBarProgress(activity.mFreeGiftPocessProgress);
        }
    }

    public static class AnnualTicketProgressRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;
        public final int delayMillis;

        public AnnualTicketProgressRunnable(RoomLayoutInitActivity activity, int delayTime) {
            this.activityRef = new WeakReference<>(activity);
            this.delayMillis = delayTime;
        }

        @Override
        public void run() {
            final RoomLayoutInitActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // This counter is never reset here, so it keeps growing; the bar shows it modulo 100,
            // e.g. 105 is drawn as 5, while the event carries the raw total.
            activity.mAnnualTicketGiftProgress += 5;
            // The bar is shared between gift kinds; it is only drawn when the current fast gift
            // matches this runnable's gift id.
            if (activity.mFastGiftId == 2418) {
                activity.mFreeGiftProgressBar.setProgress(activity.mAnnualTicketGiftProgress % 100);
            }

            rj.c.e().c(new FreeGiftEvent(1921, activity.mAnnualTicketGiftProgress));
            // Twenty ticks of 5 make 100, so one full bar takes about delayMillis; with 20000 ms
            // each tick is 1000 ms. Integer division means a delay under 20 reposts with no wait.
            activity.mFreeGiftProgressBar.postDelayed(this, delayMillis / 20);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Exits only when both mobile and wifi info exist and neither is connected; if
                    // either info is missing the change is ignored.
                    if (mobile == null || mobile.isConnected() || wifi == null || wifi.isConnected()) {
                        return;
                    }

                    Logger2.info("RoomLayoutInitActivity", "==> disconnected");
                    showToast("网络连接已断开");
                    // false is passed here, whereas reEnterRoom passes true when switching hosts.
                    doChatroomExit(false);
                }
            }
        }
    }

    public class DateChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                reqBalanceAndPackageStatus(true);
            }
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void onReady() {
            publicWebReady = true;
            showMineEnterAnimation();

            if (UserStore.isTwoWeekUser()) {
                showWelcomeNewUserAds();
            }

            JavaScriptHelper.clearView(mRoomData.contentView, mContext);
            JavaScriptHelper.clearView(mRoomData.webView, mContext);
            StringBuilder sb = new StringBuilder();
            // With no messages yet the welcome and login hints are shown; otherwise a loading line
            // with a charge link.
            if (mRoomData.msgCount <= 0) {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_welcome)));
                sb.append(JavaScriptHelper.loginTag(getString(R.string.imi_room_web_login)));
                sb.append(getString(R.string.imi_room_web_communication));
            } else {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_loading)));
                sb.append(JavaScriptHelper.chargeTag(getString(R.string.imi_room_web_charge)));
            }
            JavaScriptHelper.appendSeedToViewWithFlag(mRoomData.contentView, sb.toString(), true, mContext, isChatOnly);
            JavaScriptHelper.appendSeedToViewWithFlag(mRoomData.webView, sb.toString(), true, mContext, isChatOnly);

            // A fresh builder is used so the second append carries only the domain line; for other
            // channels it appends an empty string.
            sb = new StringBuilder();
            if (AppConfig.channelId == 1110) {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_url)));
                sb.append(PrefsStore.getDefault().getStringOrDefault("officialDomainInfo", getString(R.string.imi_quavevo_netaddress)));
            }
            JavaScriptHelper.appendSeedToViewWithFlag(mRoomData.contentView, sb.toString(), true, mContext, isChatOnly);
            JavaScriptHelper.appendSeedToViewWithFlag(mRoomData.webView, sb.toString(), true, mContext, isChatOnly);
        }

        @JavascriptInterface
        public void onWebViewClick(String argument) {
            webViewClicked(argument);
        }
    }

    public class PrivateWebInterface {
        @JavascriptInterface
        public void onBlock(String argument) {
            Logger2.log("on private prize message: " + argument);
            // Stores the block time keyed by user id and the page-supplied argument, so each user
            // keeps separate entries.
            PrefsStore.getDefault().put(getUid() + "_" + argument, Long.valueOf(System.currentTimeMillis()));
        }

        @JavascriptInterface
        public void onReady() {
            privateWebReady = true;
            showPriNotice();
        }

        @JavascriptInterface
        public void onWebViewClick(String argument) {
            webViewClicked(argument);
        }

        @JavascriptInterface
        public void onNavRoom(String argument, String argument2) {
            Logger2.log("on private prize message: " + argument + "," + argument2);
            // Takes the text before the first "-" and strips "*" characters to get the room id;
            // with no "-" the whole argument is used.
            String priRoomId = argument.split("-")[0].replace("*", "");
            DialogUtils.showTipDialogTwoButtons(mContext, "是否进入" + argument2 + "的房间", R.string.imi_common_button_ok, R.string.imi_common_button_cancel, (dialog, which) -> {
                runOnUiThread(() -> {
                    if (null != mHostAvatar)
                        reEnterRoom(priRoomId, mRoomId, mHostAvatar);
                });
            });
        }

        @JavascriptInterface
        public void onWelcomeNewUserItemClick(int index) {
            // Index 0 opens the gift panel on the host and switches to the store tab; index 1
            // opens charging; other values are ignored.
            switch (index) {
                case 0:
                    runOnUiThread(() -> {
                        if (mGiftPanel != null) {
                            mGiftPanel.selectUser(mRoomData.host.getId(), mRoomData.host.getName());
                            mGiftPanel.showPanel();
                            Logger2.debug("RoomLayoutInitActivity", "mGiftPanel is show ");
                            mGiftPanel.getGiftView().getTvStore().performClick();
                        }
                    });
                    break;
                case 1:
                    ChargeNavigator.navigate(mRoomData.context, 81);
                    break;
            }
        }
    }
}
