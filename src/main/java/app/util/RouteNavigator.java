/*
 * Opens app screens by route path through ARouter and attaches extras that the target screen reads
 * by key. startWebView alone builds an explicit Intent for IvpWebViewActivity. toRoom drops repeat
 * taps through ClickFilter. toRoomWithUrls checks the stored user first: it sends logged-out users
 * to login and refuses authenticated ones with a toast. Route strings and extra keys are plain
 * literals, so each must match the route and keys its target screen declares.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.sdk.R;

import app.request.UrlHelper;

import app.roomutil.UserStore;

/**
 * @name RouteNavigator <BR>
 * 路由使用类<BR>
 */

public class RouteNavigator {
    public static void toBindMobile(boolean isFromWelcome) {
        ARouter.getInstance().build("/app/activity/bind_mobile")
                .withBoolean("isFromLogin", true)
                .withBoolean("isFromWelcome", isFromWelcome)
                .navigation();
    }

    public static void toLogin() {
        // Debug builds open the login_qq route instead of the standard login route.
        String path = AppUtils.isDebug() ? "/login/activity/login_qq" : "/login/activity/login";
        ARouter.getInstance().build(path)
                .navigation();
    }

    public static void toAccountLogin() {
        // Same route as the release toLogin, with nav_account set to true.
        ARouter.getInstance().build("/login/activity/login")
                .withBoolean("nav_account", true)
                .navigation();
    }

    public static void toMain() {
        ARouter.getInstance().build("/app/activity/main").navigation();
    }

    public static void toMall() {
        ARouter.getInstance().build("/sdk/activity/mall").navigation();
    }

    public static void toSkill() {
        ARouter.getInstance().build("/app/activity/skill").navigation();
    }

    public static void toSplash() {
        ARouter.getInstance().build("/app/activity/splash").navigation();
    }

    /**
     * 跳转直播间
     */
    public static void toRoom(String roomId) {
        if (ClickFilter.isDoubleClick()) {
            // A tap that ClickFilter.isDoubleClick() flags as a repeat opens nothing.
            return;
        }
        ARouter.getInstance().build("/sdk/activity/room").withString("roomId", roomId).navigation();
    }

    /**
     * 跳转直播间 技能
     */
    public static void toSkillWithRoom(String roomId) {
        // Uses the same route as toSkill and adds the room id.
        ARouter.getInstance().build("/app/activity/skill").withString("roomId", roomId).navigation();
    }

    public static void toTeenagerMode(boolean teenond, boolean isTeenagerMode) {
        // The teenond argument is passed under the teenager_lock key.
        ARouter.getInstance().build("/app/activity/teenager_mode")
                .withBoolean("teenager_lock", teenond)
                .withBoolean("teenager_mode", isTeenagerMode)
                .navigation();
    }

    public static void toTeenagerPassword(boolean isTeenagerMode) {
        ARouter.getInstance().build("/app/activity/teenager_pwd")
                .withBoolean("teenager_mode", isTeenagerMode)
                .navigation();
    }

    public static void toWebViewTab(int tabIndex) {
        // The tab index is appended as a query parameter; for example, tab 2 yields the guard page
        // URL plus "?tab=2".
        ARouter.getInstance().build("/sdk/activity/x5webview")
                .withString ("web_url", UrlHelper.getGuardPageUrl() + "?tab=" + tabIndex)
                .navigation();
    }

    public static void startWebView(Context context, String url, String title, boolean startSplash) {
        // Uses an explicit Intent, not an ARouter route. No FLAG_ACTIVITY_NEW_TASK is set, so
        // context should be an Activity, since the platform needs that flag to start an activity
        // from any other context.
        Intent intent = new Intent(context, IvpWebViewActivity.class);
        intent.putExtra("actUrl", url);
        intent.putExtra("web_title", title);
        intent.putExtra("add_params", false);
        intent.putExtra("start_splash", startSplash);
        context.startActivity(intent);
    }

    /**
     * 跳转排名页面
     */
    public static void toLoveRanking(String roomId) {
        ARouter.getInstance().build("/sdk/activity/love_ranking")
                .withString("roomId", roomId)
                .navigation();
    }
    public static void toLoveMember(String memberId,String nickName) {
        // memberId is sent under the roomId key, next to the nickname.
        ARouter.getInstance().build("/sdk/activity/love_member")
                .withString("roomId", memberId)
                .withString("nickname", nickName)
                .navigation();
    }
    //跳转到直播间
    public static void toRoomWithUrls(String roomId, boolean hasUrls, String flvUrl, String hlsUrl) {
        // 已登录且已认证的用户不允许进入
        int uid = UserStore.getUid();
        // getCurrentUser() is only reached when uid > 0, because && stops at a non-positive uid.
        if (uid > 0 && UserStore.getCurrentUser().getIsAuthenticated() == 1) {
            ToastUtils.showToastResId(R.string.imi_hall_not_allowed_to_enter);
            return;
        }
        // 跳转登录界面
        if (uid <= 0) {
            // A uid of 0 or less opens login. Otherwise the room route opens with
            // FLAG_ACTIVITY_NEW_TASK and either the given stream URLs or empty play_url and
            // mix_url strings.
            toLogin();
        } else if (hasUrls) {
            // 有URL
            ARouter.getInstance().build("/sdk/activity/room").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("roomId", roomId)
                    .withString("play_url", flvUrl)
                    .withString("mix_url", hlsUrl)
                    .navigation();
        } else {
            // 通过roomId访问
            ARouter.getInstance().build("/sdk/activity/room").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString ("roomId", roomId)
                    .withString("play_url", "")
                    .withString("mix_url", "")
                    .navigation();
        }
    }
    public static void toDefaultWebView() {
        // Opens the web view route on UrlHelper's agreement URL.
        ARouter.getInstance().build("/sdk/activity/x5webview")
                .withString("web_url", UrlHelper.getAgreementUrl()).navigation();
    }
}
