package com.welvidor.natives.ivp;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.tencent.qcloud.timchat.ImLoginHelper;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import java.util.HashMap;
import java.util.Map;

import app.base.CommonData;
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
        SdkInstance.initSdk(this);
        DalneLinImpl.getInstance().setMediaModule(new MediaModuleImpl());
        ARouter.init(this);
        registerRoutes();
        CommonData.initDirs(this);
        UrlHelper.setServer(Server.getCurrentServer());
        ImLoginHelper.getInstance().init(this);
    }

    /**
     * ARouter finds its generated route tables by scanning the APK's dex files; the groups the
     * route processor generated for this module are handed to it here instead.
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
