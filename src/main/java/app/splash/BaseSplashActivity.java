/*
 * Runs the app's start-up gate. onCreate first tries to route a deep link or launch extras
 * straight to a room or web page. Only when nothing was routed does it show the privacy agreement
 * once and hand off to the subclass through onPrivacyAccepted. checkUpdate and fetchAaid start two
 * callback chains: the update chain ends in onNoUpdate or in finishing. The device-id chain stores
 * an id, asks for phone permissions and ends in proceedToMain. roomId, actUrl and webTitle carry
 * routing targets between handleIntent and the launch helpers, and the static starters build
 * intents whose extras handleIntent reads back.
 */
package app.splash;

import app.base.BaseActivity;
import app.base.CommonData;
import app.http.RtHttp;
import app.live.ui.CommonDialog;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.statusbar.StatusBarUtils;
import app.util.AppConfig;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.RouteNavigator;
import app.util.SystemUtils;
import app.util.AppSwitch;
import app.util.MsaIdHelper;

import api.client.MiscApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.push.ReportPushIdEvent;
import com.welvidor.natives.ivp.ui.PrivacyConfirmDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yunshang.play17.R;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import java.util.HashMap;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash 页抽象基类。
 */
public abstract class BaseSplashActivity extends BaseActivity {

    public static final String TAG = "BaseSplashActivity";
    public User user;
    /**
     * Copied from the server's is_update field in checkUpdate. The update dialog's dismiss
     * listener reads it: 0 continues start-up and any other value closes the screen.
     */
    public int updateFlag = 0;
    /**
     * Set while parsing the launch intent and cleared by gotoChatRoom once it has been handed to
     * the room screen.
     */
    public String roomId;
    public String actUrl;
    public String webTitle;

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setDarkStatusBar(mContext, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检查是否从#intent上打开
        if (handleIntent()) {
            return;
        }
        user = UserStore.getCurrentUser();
        boolean on = PrefsStore.getDefault().getBoolean("show_privacy");
        // The flag is written only after the user agrees, so the agreement dialog appears on every
        // launch until then.
        if (!on) {
            showPrivacyDialog();
        } else {
            onPrivacyAccepted();
        }
    }

    /**
     * 隐私协议通过后调用。
     */
    public abstract void onPrivacyAccepted();

    /**
     * 保存 IMEI 后请求权限。
     */
    public void onImeiObtained(String imei) {
        // The id is saved before permissions are requested, so it is stored whether or not they
        // are granted.
        PrefsStore.getDefault().putValue("imei", imei);
        requestPhonePermissions();
    }

    /**
     * 升级检查无更新 / 取消升级后的后续流程。
     */
    public abstract void onNoUpdate();

    /**
     * 已登录或一键登录预取号结束后调用。
     */
    public abstract void proceedToMain();

    /**
     * 通过 Scheme 打开且无房间号时调用。
     */
    public abstract void gotoHomeFromPush();

    private void showPrivacyDialog() {
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.setCallback(new PrivacyDialogFragment.Callback() {
            @Override
            public void onAgree() {
                // Agreeing continues start-up and stores the flag, so later launches go straight
                // to onPrivacyAccepted.
                onPrivacyAccepted();
                PrefsStore.getDefault().putValue("show_privacy", true);
            }

            @Override
            public void onDisagree() {
                // Disagreeing does not close the app yet. A second confirmation dialog is shown,
                // and only declining that one finishes the activity.
                retryPrivacyConfirm(BaseSplashActivity.this);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }


    /**
     * 确认弹窗
     */
    private void showPrivacyConfirmDialog() {
        PrivacyConfirmDialogFragment dialog = new PrivacyConfirmDialogFragment();
        dialog.setCallback(new PrivacyConfirmDialogFragment.Callback() {
            @Override
            public void onAgree() {
                onPrivacyAccepted();
                PrefsStore.getDefault().putValue("show_privacy", true);
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    private void checkImeiAndLogin() {
        // On older OS versions the hardware IMEI overwrites any id stored earlier by
        // onImeiObtained or fallbackImei.
        if (SystemUtils.isOldOs()) {
            String imei = AppConfig.getDeviceImei();
            Logger2.info("imei(imei): " + imei);
            PrefsStore.getDefault().putValue("imei", imei);
        }
        // A uid of zero or below counts as not logged in and goes through the one-key check first;
        // both branches end in proceedToMain.
        if (getUid() <= 0) {
            checkOneKeyLogin();
        } else {
            proceedToMain();
        }
    }

    private void startWeb() {
        Logger2.debug(TAG, "==> startWeb: " + actUrl);
        Intent intent2 = new Intent(this, IvpWebViewActivity.class);
        Bundle bd = new Bundle();
        bd.putString("actUrl", actUrl);
        bd.putString("web_title", webTitle);
        intent2.putExtras(bd);
        // setFlags replaces any other flags with FLAG_ACTIVITY_NEW_TASK. The extras use the same
        // "actUrl" and "web_title" keys that startSplashWithWeb writes.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent2);
    }

    /**
     * Opens the confirmation dialog; used by the first privacy dialog's disagree callback.
     */
    public static void retryPrivacyConfirm(BaseSplashActivity activity) {
        activity.showPrivacyConfirmDialog();
    }

    public void checkUpdate() {
        HashMap<String, Object> params = RequestParams.buildVersionCheckParams(getUid(), SystemUtils.getVersionName(mContext));
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1009)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                // Server-side errors arrive as ApiException and are treated as "no update", so a
                // failed check still lets start-up continue. Any other error is reported by the
                // base observer, and the splash closes.
                if (e instanceof ApiException) {
                    onResultError((ApiException) e);
                } else {
                    super.onError(e);
                    finish();
                }
            }

            @Override
            public void onResultError(ApiException e) {
                onNoUpdate();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    String msg = jsonObject.getString("message");
                    // Only a "success" message carries update data. The dialog then decides what
                    // happens next, so the return skips onNoUpdate. Any other message falls
                    // through to onNoUpdate.
                    if (msg.equals("success")) {
                        String newVersion = jsonObject.getString("new_version");
                        String versionMessage = jsonObject.getString("version_message");
                        String filePath = jsonObject.getString("file_path");
                        updateFlag = jsonObject.getInt("is_update");
                        showUpdateDialog(BaseSplashActivity.this, newVersion, versionMessage, filePath, updateFlag);
                        return;
                    }
                } catch (JSONException e) {
                    finish();
                    e.printStackTrace();
                }
                onNoUpdate();
            }
        });
    }

    private void checkOneKeyLogin() {
        // When the stored flag is set, the phone-info prefetch runs asynchronously and
        // proceedToMain waits for its callback; otherwise proceedToMain is called at once.
        boolean isPreLogin = PrefsStore.getDefault().getBoolean("one_key");

        if (isPreLogin) {
            OneKeyLoginManager.getInstance().getPhoneInfo((GetPhoneInfoListener) (i, s) -> {
                Logger2.debug("shanyan", "预取号code=" + i + "result=" + s);
                // The flag is rewritten from the result code, so a prefetch that returns any other
                // code turns it off and the next launch skips the prefetch.
                PrefsStore.getDefault().putValue("one_key", i == 1022);
                proceedToMain();
            });
        } else {
            proceedToMain();
        }
    }

    private boolean handleIntent() {
        // A non-null scheme means the app was opened from a URI carrying query parameters.
        // Otherwise, routing data comes from extras such as those put by startSplashWithRoom or
        // startSplashWithWeb.
        String scheme = getIntent().getScheme();
        if (scheme != null) {
            Logger2.debug(TAG, "scheme:" + scheme);
            Uri uri = getIntent().getData();
            if (uri == null) {
                return false;
            }
            Logger2.debug(TAG, "uri:" + uri.toString());
            roomId = uri.getQueryParameter("room_id");
            String url = uri.getQueryParameter("url");
            String pushId = uri.getQueryParameter("pushId");
            if (!TextUtils.isEmpty(pushId)) {
                ReportPushIdEvent reportPushIdEvent = new ReportPushIdEvent(pushId);
                // Posted sticky so that a subscriber registering later still receives the push id.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(reportPushIdEvent);
                if (AppSwitch.isEnabled()) {
                    gotoHomeFromPush();
                    finish();
                    return true;
                }
            }
            // A url parameter takes priority over room_id. The web page opens whatever AppSwitch
            // says, with login required only when the switch is off.
            if (!TextUtils.isEmpty(url)) {
                actUrl = url;
                webTitle = uri.getQueryParameter("title");
                boolean needLogin = !AppSwitch.isEnabled();
                RouteNavigator.startWebView(mContext, actUrl, webTitle, needLogin);
                finish();
                return true;
            } else {
                if (roomId != null) {
                    String areaId = uri.getQueryParameter("area_id");
                    // area_id defaults to 1 when absent. For example, room_id=5 with area_id=2
                    // while the stored area is 1 saves area 2 and logs out before any room is
                    // opened.
                    int area = areaId != null ? Integer.parseInt(areaId) : 1;
                    // 地区不同，清空登录信息
                    if (area != AppConfig.getAreaId()) {
                        AppConfig.setAreaId(area);
                        CommonData.logout();
                    }
                    // When AppSwitch is off, the method falls through to return false with roomId
                    // still set, and the normal privacy flow runs.
                    if (AppSwitch.isEnabled()) {
                        gotoChatRoom();
                        finish();
                        return true;
                    }
                } else {
                    if (AppSwitch.isEnabled()) {
                        gotoHomeFromPush();
                        finish();
                        return true;
                    }
                }
            }
        } else {
            Bundle bd = getIntent().getExtras();
            if (bd != null) {
                // roomId is checked before actUrl, so extras holding both open the room.
                if (bd.containsKey("roomId")) {
                    roomId = bd.getString("roomId");
                    Logger2.debug(TAG, "==> onCreate: |bd=" + bd + "|roomId=" + roomId);
                    if (AppSwitch.isEnabled()) {
                        gotoChatRoom();
                        //关闭本页
                        finish();
                        return true;
                    }
                } else if (bd.containsKey("actUrl")) {
                    // Clears any earlier room id so the web launch is not paired with a room
                    // target.
                    roomId = null;
                    actUrl = bd.getString("actUrl");
                    webTitle = bd.getString("web_title");
                    if (AppSwitch.isEnabled()) {
                        startWeb();
                        finish();
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private void gotoChatRoom() {
        Logger2.info(TAG, "==> gotoChatRoom: focus roomid = " + roomId);

        Intent intent = new Intent(this, RoomLayoutInitActivity.class);
        Bundle bd = new Bundle();
        // An empty id is left out of the extras. The field is cleared afterwards so the same room
        // is not opened again.
        if (!TextUtils.isEmpty(roomId)) {
            bd.putString("roomId", roomId);
        }
        roomId = null;
        intent.putExtras(bd);
        startActivity(intent);
    }

    public void fetchAaid() {
        MsaIdHelper idsHelper = new MsaIdHelper(new MsaIdHelper.Callback() {
            @Override
            public void onIdReceived(@NonNull String aaid) {
                Logger2.info("imei(" + "MSA aaid" + "): " + aaid);
                // 无效的固定 aaid，改用 guid
                if ("BA970893C1C03BCBF03993A11A8E5E69".equals(aaid)) {
                    fallbackImei();
                    return;
                }
                onImeiObtained(aaid);
            }

            @Override
            public void onFailure() {
                Logger2.error("imei(" + "MSA aaid" + ") failure");
                fallbackImei();
            }
        });
        idsHelper.request(mContext.getApplication());
    }

    public void fallbackImei() {
        // An id saved earlier is kept, so the random id is generated only once and stays the same
        // across launches unless a later id overwrites it.
        String imei = PrefsStore.getDefault().getString("imei");
        if (!TextUtils.isEmpty(imei)) {
            requestPhonePermissions();
            return;
        }
        String guid = SystemUtils.randomUuid();
        Logger2.info("imei(" + "guid" + "): " + guid);
        PrefsStore.getDefault().putValue("imei", guid);
        requestPhonePermissions();
    }

    @SuppressLint("CheckResult")
    public void requestPhonePermissions() {
        final RxPermissions permissions = new RxPermissions(this);
        // The request is posted to the UI thread so this method can be called from the id
        // callbacks. RxPermissions emits a single value here, true only when both permissions are
        // granted; the subscription ends at STOP.
        this.runOnUiThread(() -> permissions
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(granted -> {
                    if (granted) {
                        checkImeiAndLogin();
                    } else if (getUid() <= 0) {
                        checkOneKeyLogin();
                    } else {
                        proceedToMain();
                    }
                }));

    }

    /**
     * Builds the dialog on the given activity; used by the anonymous update observer.
     */
    public static void showUpdateDialog(BaseSplashActivity activity, String newVersion, String versionMessage, String filePath, int updateFlag) {
        activity.buildUpdateDialog(newVersion, versionMessage, filePath, updateFlag);
    }


    private void buildUpdateDialog(String newVersion, String versionMessage, String filePath, int updateFlag) {
        // is_update 1 labels the negative button Exit, and any other value labels it Cancel. The
        // button only dismisses; the dismiss listener below decides the outcome.
        int resId = (updateFlag == 1) ? R.string.imi_common_button_exit : R.string.imi_common_button_cancel;
        Dialog dialog = new CommonDialog.CommonDialogBuilder(mContext)
                .setTitle(mContext.getString(R.string.imi_setting_update_title, newVersion))
                .setMessage(mContext.getString(R.string.imi_setting_update_msg, versionMessage))
                .setPositiveButton(R.string.imi_common_button_download, (dialog1, which) -> {
                    SystemUtils.startDownload(mContext, filePath);
                    dialog1.dismiss();
                }).setNegativeButton(resId, (dialog12, which) -> dialog12.dismiss()).create();
        // Every dismissal, by either button or otherwise, ends here. With updateFlag 0 start-up
        // continues through onNoUpdate; otherwise the activity finishes, even after a download was
        // started.
        dialog.setOnDismissListener(dialog13 -> {
            if (this.updateFlag == 0) {//不是强制更新
                onNoUpdate();
            } else {
                mContext.finish();
            }
        });
        dialog.show();
    }

    public static void startSplashWithRoom(Context context, int ziban, String roomId, String avRoomAddr, Intent intent2) {

        // With a caller intent, the intent is only filled and retargeted, and the caller must
        // start it. Without one, a new intent is built and started here. The "roomId" extra is the
        // key handleIntent checks first.
        if (intent2 != null) {

            intent2.setClass(context, IvpSplashActivity.class);

            Bundle bd = new Bundle();

            bd.putInt("hostId", ziban);
            bd.putString("roomId", roomId);
            bd.putString("mediaUrl", avRoomAddr);

            // addFlags keeps the caller's existing flags, unlike startSplashWithWeb, which
            // replaces them with setFlags.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Logger2.verbose("BaseSplashActivity", bd.toString());
            intent2.putExtras(bd);
        } else {

            Intent intent = new Intent();
            intent.setClass(context, IvpSplashActivity.class);

            Bundle bd = new Bundle();

            bd.putInt("hostId", ziban);
            bd.putString("roomId", roomId);
            bd.putString("mediaUrl", avRoomAddr);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Logger2.verbose("BaseSplashActivity", bd.toString());
            intent.putExtras(bd);
            context.startActivity(intent);
        }

    }

    public static void startSplashWithWeb(Context mContext, String actUrl, String web_title, Intent intent2) {
        // Same two modes as startSplashWithRoom: fill the caller's intent, or build and start one.
        // The "actUrl" and "web_title" extras feed the extras branch of handleIntent.
        if (intent2 != null) {
            intent2.setClass(mContext, IvpSplashActivity.class);
            Bundle bd = new Bundle();
            bd.putString("actUrl", actUrl);
            bd.putString("web_title", web_title);
            intent2.putExtras(bd);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {

            Intent intent = new Intent();
            intent.setClass(mContext, IvpSplashActivity.class);

            Bundle bd = new Bundle();

            bd.putString("actUrl", actUrl);
            bd.putString("web_title", web_title);
            intent.putExtras(bd);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);
        }

    }

}
