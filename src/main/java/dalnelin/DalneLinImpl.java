/*
 * Implements the SDK as a process-wide singleton created by initInstance and read by getInstance,
 * holding the application context, the host package's activity names, a LiveCallback and a
 * MediaModule. Room entry checks UserStore first: users who are not logged in go to login, and
 * users whose authenticated flag is 1 are refused. Everyone else goes to the media-play screen for
 * TYPE_MEDIA or to RoomLayoutInitActivity otherwise. authenticate reuses a stored session for 24
 * hours and otherwise logs in through a network request. Hall entry chains two requests before
 * opening host media push.
 */
package dalnelin;

import app.base.CommonData;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.http.RtHttp;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.Logger2;
import app.util.Logger3;
import app.util.RouteNavigator;
import app.util.SystemUtils;
import app.util.ToastUtils;

import api.client.MiscApi;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.mobile.IvpHostMediaPushActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;

import app.observer.ErrorHandlingObserver;

import bridge.LiveCallback;
import bridge.MediaModule;
import bridge.ResultCallback;
import bridge.SuccessCallback;

import org.json.JSONObject;

public class DalneLinImpl implements DalneLin {

    public static final String LOG_TAG = "DalneLinInternal";

    /**
     * Set once by initInstance and never replaced. The setters return this field rather than this,
     * so chained calls always act on the singleton.
     */
    public static DalneLinImpl INSTANCE = null;

    public Context appContext;

    /**
     * Package used to build ComponentNames for the profile, main and bind-mobile screens;
     * setServerHost overwrites it.
     */
    public String hostPackage = "com.welvidor.natives";

    public String profileActivityName = "com.welvidor.natives.ivp.IvpProfileActivity";

    public String mainActivityName = "com.welvidor.natives.ivp.mainpage.IvpMainActivity";

    public String registerActivityName = "com.welvidor.natives.ivp.login.IvpRegisterActivity";

    public String bindMobileActivityName = "com.welvidor.natives.ivp.IvpBindMobileActivity";

    /**
     * Public, but getInstance and the setters only see the object stored by initInstance.
     */
    public DalneLinImpl(Context app) {
        this.appContext = app;
    }

    /**
     * Throws NullPointerException if initInstance has not run yet.
     */
    public static DalneLinImpl getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NullPointerException("please instance the dalnelin in the custom application");
        }
    }

    /**
     * The first call wins; later calls return the existing instance and ignore the app passed in.
     */
    public static DalneLin initInstance(Application app) {
        if (INSTANCE == null) {
            INSTANCE = new DalneLinImpl(app);
        }
        return INSTANCE;
    }

    public LiveCallback liveCallback;

    public MediaModule mediaModule;

    /**
     * For TYPE_MEDIA the intent is filled by IvpUserMediaPlayActivity.startFromIntent. Otherwise
     * it targets RoomLayoutInitActivity with hostId, roomId and mediaUrl extras and SINGLE_TOP, so
     * a room screen already on top of the stack is reused rather than stacked.
     */
    public Intent buildRoomIntent(Context context, String roomId, int mediaType, String mediaUrl, int hostId) {
        Intent intent = new Intent();
        if (mediaType == TYPE_MEDIA) {
            playUserMediaWithIntent(context, hostId, roomId, mediaUrl, intent);
        } else {
            intent.setClass(context, RoomLayoutInitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("hostId", hostId);
            bundle.putString("roomId", roomId);
            bundle.putString("mediaUrl", mediaUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The bundle, including roomId and mediaUrl, is logged before it is attached.
            Logger2.info(LOG_TAG, bundle.toString());
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public DalneLin setServerHost(String host) {
        // Writes the singleton's hostPackage, which the explicit component names below use.
        INSTANCE.hostPackage = host;
        return INSTANCE;
    }

    @Override
    public DalneLinImpl setLiveCallback(LiveCallback callback) {
        liveCallback = callback;
        return INSTANCE;
    }

    /**
     * Forwards the room details to the registered LiveCallback; without one the event is dropped.
     */
    public void forwardLiveCallback(Activity activity, String hostId, String avatar, String nickname, String isPrivate, int roomId) {
        if (liveCallback != null) {
            liveCallback.onLiveEvent(activity, hostId, avatar, nickname, isPrivate, roomId);
        }
    }

    @Override
    public DalneLin setBroadcastEnabled(boolean isEnabled) {
        AppConfig.saveBroadcastEnabled(appContext, isEnabled);
        return INSTANCE;
    }

    @Override
    public boolean isAuthenticated() {
        // True only when the current user's authenticated flag is exactly 1; any other value
        // counts as false.
        if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
            return true;
        }
        return false;
    }

    public DalneLinImpl setMediaModule(MediaModule mediaModule) {
        // Logger2's current setting is passed to the module once, at this point.
        this.mediaModule = mediaModule;
        this.mediaModule.setLogEnabled(Logger2.isEnabled());
        return INSTANCE;
    }

    public void launchMediaModule(Activity activity) {
        // launch, stop, stopLive and startLive all need setMediaModule first; until then
        // mediaModule is null and these calls throw NullPointerException.
        mediaModule.launch(activity);
    }

    public void stopModule() {
        mediaModule.stop();
    }

    public void stopLiveModule() {
        mediaModule.stopLive();
    }

    public void startLiveModule(String roomId) {
        mediaModule.startLive(roomId);
    }

    @Override
    public void authenticate(String accessToken, ResultCallback resultCallback) {
        // The fast path needs a logged-in uid above 0, the same token as the one stored, and a
        // time from setExpiresIn less than 24 h (86,400,000 ms) old. E.g. a token stored at T and
        // reused at T + 23 h returns 0 with no request, while at T + 25 h it logs in again.
        // accessToken must not be null, since equals is called on it.
        if (UserStore.getUid() > 0 && accessToken.equals(CommonData.getAccessToken())
                && System.currentTimeMillis() - CommonData.getExpiresIn() < 24 * 60 * 60 * 1000) {
            resultCallback.onResult(0);
            return;
        }

        // The old session is cleared, and the new token plus the current time are stored before
        // the request, so the fast path later measures its 24 hours from this moment.
        CommonData.logout();
        CommonData.setAccessToken(accessToken);
        CommonData.setExpiresIn(System.currentTimeMillis());

        HashMap<String, Object> params = RequestParams.buildAccessTokenParams(accessToken, 1L);
        // only the parameter names are logged, the access token stays out of the log
        Logger2.debug(LOG_TAG, params.keySet().toString());
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectCached(params, 2314))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // The callback hears 0 only after login2 has stored the response.
                        CommonData.login2(object, "", "", "");
                        resultCallback.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller is told -1 first, then the base observer's own error handling
                        // runs.
                        resultCallback.onResult(-1);
                        super.onError(e);
                    }
                });
    }

    @Override
    public void openHallEntry(Context context) {
        // No callback is passed, so a successful check ends in openHostMedia.
        checkHallEntry(context, null);
    }

    @Override
    public void openHostMedia(Context context) {
        // The room id, uid and push URL all come from the stored user state in UserStore.
        String roomId = UserStore.getMobileRoomId();
        int uid = UserStore.getUid();
        String url = UserStore.getMediaUpUrl();
        IvpHostMediaPushActivity.start(context, roomId, uid, url);
    }

    public void openUserProfile(Context context, int uid, String nickname) {
        // When SystemUtils.isChannel1149() is true no host-package screen is opened; the same
        // guard starts the next three methods.
        if (SystemUtils.isChannel1149()) {
            return;
        }
        Intent intent = new Intent();
        // The component is explicit and lies in the host package; if that package or activity is
        // absent, startActivity throws ActivityNotFoundException, which is only printed.
        intent.setComponent(new ComponentName(INSTANCE.hostPackage, profileActivityName));

        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putString("nickname", nickname);
        intent.putExtras(bundle);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openMainPage(Context context) {
        if (SystemUtils.isChannel1149()) {
            return;
        }
        // context must be an Activity, since any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(INSTANCE.hostPackage, mainActivityName));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startBindMobileForResult(Context context, int requestCode) {
        if (SystemUtils.isChannel1149()) {
            return;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(INSTANCE.hostPackage, bindMobileActivityName));

        try {
            // The result comes back to the calling Activity's onActivityResult with requestCode.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openBindMobile(Context context) {
        if (SystemUtils.isChannel1149()) {
            return;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(INSTANCE.hostPackage, bindMobileActivityName));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void enterRoom(Context context, int mediaType, String roomId, int hostId, String mediaUrl) {
        enterRoomChecked(context, mediaType, roomId, hostId, mediaUrl, 99999);
    }

    public void enterRoomChecked(Context context, int mediaType, String roomId, int hostId, String mediaUrl, int lvPrivilege) {
        int uid = UserStore.getUid();
        Logger3.log("enter room: " + uid);
        // Users not logged in (uid 0 or below) are sent to login, and logged-in users whose
        // authenticated flag is 1 get a toast and are kept out. Only uid above 0 with a flag other
        // than 1 goes on.
        if (uid > 0) {
            if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
                ToastUtils.showToastResId(R.string.imi_hall_not_allowed_to_enter);
                return;
            }
        } else {
            RouteNavigator.toLogin();
            return;
        }

        if (mediaType == TYPE_MEDIA) {
            playUserMedia(context, hostId, roomId, mediaUrl);
        } else {
            Intent intent = new Intent(context, RoomLayoutInitActivity.class);
            // NEW_TASK allows the start from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // Only roomId is passed on here; hostId and mediaUrl are used only on the TYPE_MEDIA
            // path.
            bundle.putString("roomId", roomId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private void playUserMedia(Context context, int hostId, String roomId, String mediaUrl) {
        IvpUserMediaPlayActivity.start(context, hostId, roomId, mediaUrl);
    }

    private void playUserMediaWithIntent(Context context, int hostId, String roomId, String mediaUrl, Intent intent) {
        IvpUserMediaPlayActivity.startFromIntent(context, hostId, roomId, mediaUrl, intent);
    }

    public void enterRoomByIdInt(int id) {
        // Converts the int id to its decimal string, e.g. 1024 becomes "1024".
        enterRoomById(id + "");
    }

    /**
     * enter room by room id
     *
     * @param roomId room id
     */
    public void enterRoomById(String roomId) {
        int uid = UserStore.getUid();
        if (uid > 0) {
            if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
                ToastUtils.showToast(appContext, R.string.imi_hall_not_allowed_to_enter);
                return;
            }
        } else {
            RouteNavigator.toLogin();
            return;
        }
        // appContext is not an Activity, so the FLAG_ACTIVITY_NEW_TASK set below is needed for
        // startActivity to succeed.
        Intent intent = new Intent(appContext, RoomLayoutInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void enterRoomWithLast(String roomId, String lastRoomId, String lastHostAvatar) {
        int uid = UserStore.getUid();
        if (uid > 0) {
            if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
                ToastUtils.showToast(appContext, R.string.imi_hall_not_allowed_to_enter);
                return;
            }
        } else {
            RouteNavigator.toLogin();
            return;
        }
        Intent intent = new Intent(appContext, RoomLayoutInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        // The previous room's id and host avatar travel under these exact keys next to roomId.
        bundle.putString("last_room_id", lastRoomId);
        bundle.putString("last_host_avatar", lastHostAvatar);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }


    /**
     * check the audio and video permissions
     */
    private boolean checkMediaPermissions() {
        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager.checkPermission("android.permission.RECORD_AUDIO",
                "packageName") == PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(appContext, R.string.imi_allow_broadcast_audio);
            return false;
        }
        if (packageManager.checkPermission("android.permission.CAMERA",
                "packageName") == PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(appContext, R.string.imi_allow_broadcast_video);
            return false;
        }
        return true;
    }

    /**
     * This is the first of two chained requests: request 2198 for the stored mobile room, then,
     * only on success, the uid check in checkHallEntryCallback. Neither observer overrides
     * onError, so a failed request ends the chain without calling callback.
     */
    public void checkHallEntry(final Context context, final SuccessCallback callback) {
        HashMap<String, Object> params = RequestParams.buildRoomOnlyParams(UserStore.getMobileRoomId());
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(params, 2198))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        dispatchSuccess(DalneLinImpl.this, context, callback);
                    }
                });
    }

    /**
     * Static hop that lets the anonymous observer call the private checkHallEntryCallback on the
     * given instance.
     */
    public static void dispatchSuccess(DalneLinImpl dalneLinImpl, Context context, SuccessCallback callback) {
        dalneLinImpl.checkHallEntryCallback(context, callback);
    }

    private void checkHallEntryCallback(Context context, SuccessCallback callback) {
        HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(UserStore.getUid());
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(params, 2204))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // optInt yields 0 when isWebLive is missing, so only an explicit 1 shows
                        // the toast and stops. Otherwise callback.success runs, or openHostMedia
                        // when no callback was given.
                        if (object.optInt("isWebLive") == 1) {
                            ToastUtils.showToast(context, R.string.imi_live_mobile);
                        } else {
                            if (callback != null) {
                                callback.success();
                            } else {
                                openHostMedia(context);
                            }
                        }
                    }
                });
    }
}
