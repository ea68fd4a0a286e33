/*
 * Manages the app's IM session through a shared status field that moves from OFFLINE to LOGINING
 * to ONLINE, and back to OFFLINE on any failure. init starts the IM SDK and creates the refresh
 * and friendship event singletons. login compares the IM token and stored uid with the user the
 * SDK already holds, and fetches a login signature from the server path "user/sig" only when
 * needed. A successful signature leads to imSdkLogin, whose success callback pushes the user's
 * nickname, avatar and packed level data to the IM profile. getStatus checks an ONLINE status
 * against the SDK's current login user.
 */
package com.tencent.qcloud.timchat;

import android.content.Context;
import android.text.TextUtils;

import app.base.CommonData;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams2;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.Logger2;

import api.client.ApiClient;

import com.welvidor.natives.ivp.common.bean.entity.User;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

public class ImLoginHelper {

    public static final String TAG = "ImLoginHelper";
    public static ImLoginHelper instance;
    /**
     * Written from the SDK and HTTP callbacks, and read through getStatus, which may lower it
     * first.
     */
    public STATUS status = STATUS.OFFLINE;

    public enum STATUS {
        OFFLINE,
        LOGINING,
        ONLINE
    }

    /**
     * Created lazily on the first call, without any locking.
     */
    public static ImLoginHelper getInstance() {
        if (instance == null) {
            instance = new ImLoginHelper();
        }
        return instance;
    }

    /**
     * Only the application context is passed on, so the SDK does not hold an Activity; the
     * getInstance calls are made for their side effect of creating those singletons.
     */
    public void init(Context context) {
        TIMManager.getInstance();
        int sdkLogLevel = TIMLogLevel.DEBUG.ordinal();
        InitBusiness.start(context.getApplicationContext(), sdkLogLevel);
        RefreshEvent.getInstance();
        FriendshipEvent.getInstance().init();

    }

    /**
     * With an empty token nothing happens and status is left unchanged. When the SDK already holds
     * the same user, for example login user "1001" and uid 1001, the status becomes ONLINE with no
     * network call. A different SDK user is logged out before a new signature is fetched, and no
     * SDK user goes straight to the fetch.
     */
    public void login() {
        String authToken = UserStore.getImToken();
        if (!TextUtils.isEmpty(authToken)) {
            String oldUserId = TIMManager.getInstance().getLoginUser();
            if (!TextUtils.isEmpty(oldUserId)) {
                if (oldUserId.equals(String.valueOf(UserStore.getUid()))) {
                    status = STATUS.ONLINE;
                } else {
                    imSdkLogout();
                    getImSig(authToken);
                }
            } else {
                getImSig(authToken);
            }

        }


    }

    /**
     * Pending message events are cleared before the SDK logout, and both callbacks end in OFFLINE
     * whether or not the logout succeeds.
     */
    public void imSdkLogout() {
        MessageEvent.getInstance().clear();
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                status = STATUS.OFFLINE;
            }

            @Override
            public void onSuccess() {
                status = STATUS.OFFLINE;
            }
        });
    }

    /**
     * The uid is the stored user's id, not a value taken from the server response.
     */
    private void imSdkLogin(String uid, String sig) {
        LoginBusiness.loginIm(uid, sig, AppConfig.sdkAppId, AppConfig.getAccountType(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                status = STATUS.OFFLINE;
            }

            @Override
            public void onSuccess() {
                Logger2.debug(TAG, "imSdkLogin onSuccess!!");
                status = STATUS.ONLINE;
                // Called only for its side effect of creating the message event singleton, once
                // the session is live.
                MessageEvent.getInstance();
                syncProfile();
            }

        });
    }

    /**
     * Status is set to LOGINING before the request, so callers can tell a fetch is in flight.
     */
    private void getImSig(String authToken) {

        status = STATUS.LOGINING;

        HashMap<String, String> requestParams = RequestParams2.buildTokenParams(authToken);

        RtHttp.getInstance()
                .setObservable(ApiClient.requestByPath(requestParams, "user/sig", 7)).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onError(Throwable e) {
                status = status.OFFLINE;
            }

            @Override
            public void onNext(JSONObject response) {

                // Login proceeds only when "result" is 0 and the "userSig" key is present;
                // anything else, including a missing result, ends in OFFLINE.
                if (response.optInt("result") == 0 && response.has("userSig")) {

                    imSdkLogin(String.valueOf(UserStore.getUid()), response.optString("userSig"));

                    // optInt yields 0 when "payType" or "noRecord" is absent, so those settings
                    // are stored as 0.
                    CommonData.setImPayType(response.optInt("payType"));
                    CommonData.setImNoRecord(response.optInt("noRecord"));

                } else {
                    status = status.OFFLINE;
                }
            }
        });
    }

    /**
     * The same no-op callback is shared by all three profile updates, so their outcomes are not
     * acted on.
     */
    private void syncProfile() {
        TIMCallBack timCallBack = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        };
        User currentUser = UserStore.getCurrentUser();
        FriendshipManagerPresenter.setMyNick(currentUser.getNickName(), timCallBack);
        TIMFriendshipManager.getInstance().setFaceUrl(currentUser.getAvatarUrl(), timCallBack);

        // Five integers are joined with '|', and Locale.ROOT keeps the digits ASCII; rich level 3,
        // level 12, authenticated 1, vip 0 and goodnum 888 give "3|12|1|0|888".
        String selfSignature = String.format(
                Locale.ROOT,
                "%d|%d|%d|%d|%d",
                currentUser.getRichLevel(),
                currentUser.getLevel(),
                currentUser.getIsAuthenticated(),
                currentUser.getVip(),
                currentUser.getGoodnum()
        );
        Logger2.debug(TAG, "selfSignature =" + selfSignature);
        TIMFriendshipManager.getInstance().setSelfSignature(selfSignature, timCallBack);
    }

    /**
     * An ONLINE status is lowered to OFFLINE when the SDK reports no login user, so callers do not
     * trust a stale flag.
     */
    public STATUS getStatus() {
        if (status == STATUS.ONLINE && TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            status = STATUS.OFFLINE;
        }
        return status;
    }
}
