/*
 * One shared instance runs push initialization the first time init is called and ignores every
 * later call.
 */
package app.startup;

import com.welvidor.natives.ivp.push.Push;

import app.util.AppUtils;

/**
 * 首页打开后再做的启动工作（只做一次）：推送的初始化。
 */
public class StartupManager {

    private static final StartupManager instance = new StartupManager();

    private boolean initialized;

    public static StartupManager getInstance() {
        return instance;
    }

    public void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the push call, so if that call throws, init will not try it
        // again.
        initialized = true;
        Push.getInstance().init(AppUtils.getApplication());
    }
}
