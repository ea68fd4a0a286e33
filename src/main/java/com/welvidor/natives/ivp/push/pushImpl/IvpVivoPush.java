/*
 * Connects the app to Vivo push through PushClient on devices that report support, turning push on
 * in init and off in unInit. Zones and followed host ids are kept as topics. The logged-in uid is
 * bound as an alias, and that value is cached in PreferenceUtil so removeAlias knows what to
 * unbind. Registration state comes only from mRegisterId, which stays empty until setRegister
 * stores an id; until then setZone and the alias methods return early. Each PushClient call is
 * asynchronous and reports a state in which 0 is treated as success.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.util.Logger2;

import app.roomutil.UserStore;

import com.welvidor.natives.ivp.push.PreferenceUtil;

public class IvpVivoPush extends BasePush {

    public final String TAG = "VivoPush--";
    /**
     * Preference key for the uid bound as alias; it is written only when bindAlias reports state 0
     * and deleted only when unBindAlias does.
     */
    public final String KEY_VIVO_ALIAS = "key_vivo_alias";

    /**
     * Sole source for isRegister, isSameRegisterId and getRegisterId; empty until setRegister is
     * called.
     */
    public String mRegisterId = "";

    @Override
    public void init(ContextWrapper context){
        super.init(context);
        type = 4;

        PushClient pushClient = PushClient.getInstance(context);
        // On unsupported systems init stops before initialize and turnOnPush, so the client is
        // never switched on.
        boolean isSupport = pushClient.isSupport();
        if (!isSupport) {
            Logger2.debug(TAG,"==> " + "系统不支持Vivo推送!!!");
            return ;
        }
        pushClient.initialize();
        // Runs after initialize; state 0 is success, and any other value is only logged.
        pushClient.turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    Logger2.debug(TAG,"==> turnOnPush successful");
                } else {
                    Logger2.debug("PushLog", "==> turnOnPush failed with state: " + String.valueOf(state));
                }
            }
        });

    }

    @Override
    public void unInit(ContextWrapper context){
        super.unInit(context);
        // Turns push off without the isSupport check made in init.
        PushClient pushClient = PushClient.getInstance(context);
        pushClient.turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    Logger2.debug(TAG,"==> turnOffPush successful");
                } else {
                    Logger2.debug("PushLog", "==> turnOffPush failed with state: " + String.valueOf(state));
                }
            }
        });
    }

    @Override
    public void setZone() {
        // Only the first two zone strings are swapped here: the chosen zone is added as a topic
        // and the other is removed, while any other zoneTag is added with nothing removed.
        if (!isRegister()) {
            return;
        }
        super.setZone();
        addTags(zoneTag,null);
        if(zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))){
            removeTags(context.getResources().getString(R.string.imi_zone_2),null);
        }
        if(zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))){
            removeTags(context.getResources().getString(R.string.imi_zone_1),null);
        }

        Logger2.debug(TAG,"==> setZone: " + zoneTag);
    }

    @Override
    public void focusHostId(String id, boolean isFocus) {
        // The host id becomes a topic of its own, passed as tagStr with a null zone.
        super.focusHostId(id, isFocus);
        if(isFocus){
            addTags(null, id);
        }else {
            removeTags(null, id);
        }
    }

    @Override
    public void addTags(String zoneTag, String tagStr){
        // Each non-empty argument becomes a separate setTopic request and null or empty ones are
        // skipped; nothing here checks registration.
        if(!TextUtils.isEmpty(zoneTag)){
            PushClient pushClient = PushClient.getInstance(context);
            pushClient.setTopic(zoneTag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        Logger2.debug("PushLog","==> setTopic zoneTag success");
                    } else {
                        Logger2.debug("PushLog", "==> setTopic zoneTag failed with state: " + String.valueOf(state));
                    }
                }
            });
        }

        if(!TextUtils.isEmpty(tagStr)){
            PushClient pushClient = PushClient.getInstance(context);
            pushClient.setTopic(tagStr, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        Logger2.debug("PushLog","==> setTopic tagStr success");
                    } else {
                        Logger2.debug("PushLog", "==> setTopic tagStr failed with state: " + String.valueOf(state));
                    }
                }
            });
        }
    }

    @Override
    public void removeTags(String zoneTag, String tagStr){
        // Mirrors addTags with delTopic, again sending one request per non-empty argument.
        if(!TextUtils.isEmpty(zoneTag)){
            PushClient pushClient = PushClient.getInstance(context);
            pushClient.delTopic(zoneTag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        Logger2.debug("PushLog","==> delTopic zoneTag success");
                    } else {
                        Logger2.debug("PushLog", "==> delTopic zoneTag failed with state: " + String.valueOf(state));
                    }
                }
            });
        }

        if(!TextUtils.isEmpty(tagStr)){
            PushClient pushClient = PushClient.getInstance(context);
            pushClient.delTopic(tagStr, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        Logger2.debug("PushLog","==> delTopic tagStr success");
                    } else {
                        Logger2.debug("PushLog", "==> delTopic tagStr failed with state: " + String.valueOf(state));
                    }
                }
            });
        }
    }

    @Override
    public void addAlias() {
        if (!isRegister()) {
            return;
        }
        // A uid of zero or less means no logged-in user, so no alias is bound.
        if (UserStore.getUid() <= 0) {
            Logger2.debug("PushLog","user is not logined when addAlias()");
            return;
        }
        final String alias = String.valueOf(UserStore.getUid());

        PushClient pushClient = PushClient.getInstance(context);
        pushClient.bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    // stored as the plain number so that removeAlias() can parse it
                    PreferenceUtil.put(context, KEY_VIVO_ALIAS, alias);
                    Logger2.debug("PushLog","==> bindAlias successful");
                } else {
                    Logger2.debug("PushLog", "==> bindAlias failed with state: " + String.valueOf(state));
                }
            }
        });
        // Logged as soon as the request is sent, before bindAlias reports its state.
        Logger2.debug(TAG,"==> addAlias: " + alias);
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) {
            return;
        }
        // "-1" comes back when no alias was stored, and the negative check below then skips
        // unbinding.
        final String oldAliasStr = (String) PreferenceUtil.get(context, KEY_VIVO_ALIAS, "-1");
        if (TextUtils.isEmpty(oldAliasStr) || Integer.valueOf(oldAliasStr) < 0) {
            Logger2.debug("PushLog", "==> user has not login removeAlias()");
            return;
        }
        PushClient pushClient = PushClient.getInstance(context);
        pushClient.unBindAlias(oldAliasStr, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    // Only a successful unbind clears the key, so after a failure the next call
                    // retries with the same alias.
                    PreferenceUtil.remove(context, KEY_VIVO_ALIAS);
                    Logger2.debug("PushLog","==> unBindAlias successful");
                } else {
                    Logger2.debug("PushLog", "==> unBindAlias failed with state: " + String.valueOf(state));
                }
            }
        });
    }

    @Override
    public boolean isRegister() {
        // Checks the stored field rather than PushClient, so registration counts only after
        // setRegister has supplied a non-empty id.
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        } else {
            Logger2.debug(TAG, "==> has not been registered!!!");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId(){
        // Compares the id saved by getRegisterId with the current mRegisterId.
        String registerId = (String) PreferenceUtil.get(context, BasePush.VIVO_REGISTER_ID, "");
        if(registerId.equals(mRegisterId)){
            return true;
        }
        return false;
    }

    @Override
    public String getRegisterId() {
        // Refreshes the cached id when mRegisterId is non-empty and differs; for example, cached
        // "" with mRegisterId "v1" saves and returns "v1".
        String registerId = (String) PreferenceUtil.get(context, BasePush.VIVO_REGISTER_ID, "");
        if(!registerId.equals(mRegisterId) && isRegister()){
            registerId = mRegisterId;
            PreferenceUtil.put(context, BasePush.VIVO_REGISTER_ID, registerId);
        }
        return registerId;
    }

    /**
     * Stores the id as given and always returns true; an empty or null id leaves isRegister false.
     */
    public boolean setRegister(String registerId) {
        mRegisterId = registerId;
        return true;
    }
}
