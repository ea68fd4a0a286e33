/*
 * Startup code that runs once per process, in onCreate, before any screen opens. Some calls depend
 * on earlier ones: the route groups are added to LogisticsCenter before ARouter.init runs.
 * registerRoutes is static and public, so it can also run on its own. A reflective failure while
 * registering becomes an IllegalStateException that stops startup.
 */
package com.welvidor.natives.ivp;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.login.QQLoginActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.tencent.qcloud.timchat.ImLoginHelper;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import com.welvidor.natives.ivp.love.LoveMemberActivity;
import com.welvidor.natives.ivp.love.LoveRankingActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpSkillActivity;
import com.welvidor.natives.ivp.ui.TeenagerModeActivity;
import com.welvidor.natives.ivp.ui.TeenagerPwdActivity;
import com.welvidor.natives.ivp.ui.UserBadgeListActivity;

import app.base.CommonData;
import app.pay.PayStandInActivity;
import app.request.UrlHelper;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.ObjectBoxHolder;
import bridge.MediaModuleImpl;
import dalnelin.DalneLinImpl;
import dalnelin.SdkInstance;

/**
 * Sets up, before the first screen, what the screens expect to find: the application for the
 * utilities, the store, the SDK instance with its media module, the routes, the local folders and
 * gift lists, the runtime config, the current server's hosts and IM. Push starts with the main page
 * (StartupManager).
 */
public class IvpApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.setApplication(this);
        ObjectBoxHolder.initObjectBox(this);
        AppConfig.init(this);
        // the app is its own host: the profile, main and bind screens are named in its package
        SdkInstance.initSdk(this).setServerHost(getPackageName());
        DalneLinImpl.getInstance().setMediaModule(new MediaModuleImpl());
        // Must stay before ARouter.init, so the groups handed in here are present when init runs.
        registerRoutes();
        ARouter.init(this);
        CommonData.initDirs(this);
        // the screen's density, by which dialogs turn dp into pixels, and its width and height in pixels, by which
        // the gift panels size themselves
        android.util.DisplayMetrics screen = getResources().getDisplayMetrics();
        // density is the dp-to-pixel factor; for example, 3.0 on a 480 dpi screen makes 10 dp 30
        // px.
        CommonData.scaleFactor = screen.density;
        CommonData.retryCount = screen.widthPixels;
        CommonData.lastCount = screen.heightPixels;
        UrlHelper.setServer(Server.getCurrentServer());
        ImLoginHelper.getInstance().init(this);
    }

    /**
     * ARouter finds its generated route tables by scanning the APK's dex files; its own group (the
     * interceptor service its init looks up) and the @Route screens are handed to it here instead.
     */
    public static void registerRoutes() {
        try {
            // Wraps the checked reflective errors so onCreate need not declare them, and any
            // failure aborts startup.
            registerRouteGroups();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void registerRouteGroups() throws ReflectiveOperationException {
        // The arouter group is registered as the generated group instance itself; every other
        // group is built one path at a time below.
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        route("/app/activity/splash", IvpSplashActivity.class);
        route("/app/activity/main", IvpMainActivity.class);
        route("/app/activity/bind_mobile", IvpBindMobileActivity.class);
        route("/app/activity/teenager_mode", TeenagerModeActivity.class);
        route("/app/activity/teenager_pwd", TeenagerPwdActivity.class);
        route("/app/activity/user_badge_list", UserBadgeListActivity.class);
        route("/app/activity/achieve", IvpAchieveActivity.class);
        route("/app/activity/skill", IvpSkillActivity.class);
        route("/app/activity/recharge", IvpRechargeActivity.class);
        // Two paths may open the same screen; both pay paths lead to PayStandInActivity.
        route("/app/activity/pay_wx", PayStandInActivity.class);
        route("/app/activity/pay_zfb", PayStandInActivity.class);
        route("/sdk/activity/room", RoomLayoutInitActivity.class);
        route("/sdk/activity/webview", IvpWebViewActivity.class);
        route("/sdk/activity/x5webview", X5WebViewActivity.class);
        route("/sdk/activity/mall", IvpMallActivity.class);
        route("/sdk/activity/love_ranking", LoveRankingActivity.class);
        route("/sdk/activity/love_member", LoveMemberActivity.class);
        route("/login/activity/login", LoginActivity.class);
        route("/login/activity/login_qq", QQLoginActivity.class);
    }

    private static void route(String path, Class<?> activity) throws ReflectiveOperationException {
        // The group is the first path segment. '/app/activity/main' splits into '', 'app',
        // 'activity', 'main', so the group is 'app'. This needs the leading slash.
        String group = path.split("/")[1];
        // Adds a loader for the group that puts one activity route, keyed by the full path, with
        // the remaining numbers passed as they stand.
        LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, activity, path, group, -1, Integer.MIN_VALUE)));
    }
}
