// Stand-in for Umeng push (com.umeng.message): registering hands back a device token made here; tags and alias
// are kept in memory; callbacks come on the main thread. No message is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private String registrationId = "";
    private String alias;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Ignored in this stub; in Umeng push it names the package whose resources the notifications
     * are built from, for apps whose resource package differs from their package name.
     */
    public void setResourcePackageName(String packageName) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The handler a tapped notification goes to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        handler.post(() -> callback.onSuccess(registrationId));
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callBack) {
        this.alias = alias;
        handler.post(() -> callBack.onMessage(true, "ok"));
    }

    public void removeAlias(String alias, String type, final UTrack.ICallBack callBack) {
        this.alias = null;
        handler.post(() -> callBack.onMessage(true, "ok"));
    }
}
