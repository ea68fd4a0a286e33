/*
 * Connects the app to Umeng push. init registers the device and installs a click handler that
 * turns a tapped message's extras into a NotificationBean for Push. Once registration succeeds, it
 * reports the id and binds the logged-in uid as an alias. Tags carry the user's zone and each
 * followed host id. Tags and aliases go through asynchronous PushAgent calls whose callbacks only
 * log or update preferences. Most operations first check isRegister, which is true only once
 * PushAgent holds a non-empty registration id; the last registration id and alias are cached in
 * PreferenceUtil so later calls can compare or undo them.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import notification.NotificationBean;
import com.welvidor.natives.ivp.push.Push;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import app.util.Logger2;

import app.roomutil.UserStore;

import com.welvidor.natives.ivp.push.PreferenceUtil;

public class IvpUmengPush extends BasePush {

    /**
     * Set in init; every method that talks to Umeng dereferences it, so those methods must not run
     * before init.
     */
    public PushAgent pushAgent;

    /**
     * Preference key holding the uid last bound as alias; removeAlias reads it to know which alias
     * to unbind and deletes it in the callback.
     */
    public final String KEY_UMENG_ALIAS = "key_umeng_alias";

    @Override
    public void init(final ContextWrapper context) {
        super.init(context);
        type = 1;
        pushAgent = PushAgent.getInstance(context);
        // Umeng needs the package that owns the R class to find notification resources; stripping
        // ".R" from "com.welvidor.natives.ivp.R" leaves "com.welvidor.natives.ivp".
        pushAgent.setResourcePackageName(R.class.getName().replace(".R", ""));

        // Only custom-action clicks are routed here: the handler builds the bean from the message
        // extras and hands it to Push.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Push.getInstance().clickNotification(context, getNotification(msg));
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        // Registration is asynchronous, so the alias is bound only from onSuccess, because
        // addAlias returns early while the registration id is still empty.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger2.debug("PushLog", "-------------------------umeng register onSuccess:" + deviceToken);
                // Passes 1, the same value assigned to type above, when reporting the new id.
                Push.getInstance().updateRegisterIdByNet(1);
                addAlias();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger2.debug("PushLog", "-------------------------umeng register onFailure:" + "---------" + errorCode + "--------------" + errorMsg);
            }
        });

    }

    /**
     * Null or empty becomes "0", so numeric fields such as roomid, uid and roomPeople are never
     * empty; a missing roomid therefore arrives at the uid split below as "0".
     */
    private String getNotNullCount(String count){
        if(TextUtils.isEmpty(count))
            return "0";
        return count;
    }

    /**
     * Null or empty becomes "", so the text values set on the bean are never null.
     */
    private String getNotNullStr(String str){
        if(TextUtils.isEmpty(str))
            return "";
        return str;
    }

    //9  多人房间 1 单人房间
    public NotificationBean getNotification(UMessage msg){
        // Everything is read from msg.extra. Title and type are always set, and type picks the
        // branch: "host" fills room fields, "activity" fills only url, and any other value leaves
        // the rest of the bean untouched.
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setTitle(getNotNullStr(msg.extra.get("title")));
        notificationBean.setRoomType(getNotNullStr(msg.extra.get("type")));

        if (notificationBean.getRoomType().equals("host")) {
            notificationBean.setRoomId(getNotNullCount(msg.extra.get("roomid")));

            // A room id containing "-9-", for example "123-9-45", marks a multi-person room, and
            // uid, headcount, nickname and image and media links are copied straight from the
            // extras.
            if (notificationBean.getRoomId().contains("-9-")) { //是多人聊天房间
                notificationBean.setType("9");
                notificationBean.setUid(getNotNullCount(msg.extra.get("uid")));
                notificationBean.setRoomPeople(getNotNullCount(msg.extra.get("roomPeople")));
                notificationBean.setNickName(getNotNullStr(msg.extra.get("nickName")));
                notificationBean.setImgUrl(getNotNullStr(msg.extra.get("imgUrl")));
                notificationBean.setMediaUrl(getNotNullStr(msg.extra.get("mediaUrl")));
            } else {
                // Any other host room is single-person; for example, roomid "123-1" yields uid
                // "123" and a fixed headcount of "0".
                notificationBean.setType("1");
                String roomId = notificationBean.getRoomId();
                // For a single room the uid is whatever comes before the first '-'. A room id with
                // no '-', or the "0" default, is used whole as the uid.
                notificationBean.setUid(getNotNullStr(roomId.indexOf("-") < 0 ? roomId : roomId.substring(0, roomId.indexOf("-"))));
                notificationBean.setRoomPeople("0");
                Logger2.debug("PushLog", "notificationBean.getUid():" + notificationBean.getUid());
            }
        }else if(notificationBean.getRoomType().equals("activity")){
            notificationBean.setUrl(getNotNullStr(msg.extra.get("url")));
        }

        return notificationBean;
    }

    @Override
    public void focusHostId(String id, boolean isFocus) {
        // The host id goes in as the second, plain tag argument with a null zone, so only that tag
        // is added or removed.
        super.focusHostId(id, isFocus);
        if(isFocus){
            addTags(null, id);
        }else {
            removeTags(null, id);
        }
    }

    @Override
    public void setZone() {
        // Tags are touched only after registration. zoneTag is read after the base setZone runs,
        // then added, and the other two zone strings are removed so the device is left tagged with
        // one zone; a zoneTag matching none of the three is added without removing anything.
        if (!isRegister()) {
            return;
        }
        super.setZone();
        addTags(zoneTag,null);
        if(zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))){
            removeTags(context.getResources().getString(R.string.imi_zone_2),null);
            removeTags(context.getResources().getString(R.string.imi_zone_3),null);
        }
        if(zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))){
            removeTags(context.getResources().getString(R.string.imi_zone_1),null);
            removeTags(context.getResources().getString(R.string.imi_zone_3),null);
        }
        if(zoneTag.equals(context.getResources().getString(R.string.imi_zone_3))){
            removeTags(context.getResources().getString(R.string.imi_zone_1),null);
            removeTags(context.getResources().getString(R.string.imi_zone_2),null);
        }
    }

    @Override
    public void addTags(final String zoneTag, final String tagStr){
        // Each non-empty argument is sent as its own TagManager add request and null or empty ones
        // are skipped; the callbacks log the tag without looking at boo.
        if(!TextUtils.isEmpty(zoneTag)) {
            pushAgent.getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean boo, ITagManager.Result result) {
                    Logger2.debug("PushLog", "umeng set zone success:" + zoneTag);
                }
            }, zoneTag);
        }
        if(!TextUtils.isEmpty(tagStr)) {
            pushAgent.getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean boo, ITagManager.Result result) {
                    Logger2.debug("PushLog", "umeng set hostid success:" + tagStr);
                }
            }, tagStr);
        }
    }

    @Override
    public void removeTags(final String zoneTag, final String removeTagStr){
        // Same pattern as addTags, using delete: one request per non-empty argument.
        if(!TextUtils.isEmpty(zoneTag)) {
            pushAgent.getTagManager().delete(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean boo, ITagManager.Result result) {
                    Logger2.debug("PushLog", "umeng remove zoneTag success:" + zoneTag);
                }
            }, zoneTag);
        }
        if(!TextUtils.isEmpty(removeTagStr)) {
            pushAgent.getTagManager().delete(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean boo, ITagManager.Result result) {
                    Logger2.debug("PushLog", "umeng remove removeTagStr success:" + removeTagStr);
                }
            }, removeTagStr);
        }
    }

    @Override
    public void addAlias() {
        if (!isRegister()) {
            return;
        }
        // A uid of zero or less means nobody is logged in, so nothing is bound.
        if (UserStore.getUid() <= 0) {
            Logger2.debug("PushLog","user has not login addAlias()");
            return;
        }

        pushAgent.addAlias(String.valueOf(UserStore.getUid()), "SINA_WEIBO",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess,String message) {
                        // The uid is saved whether isSuccess is true or false, and it is read
                        // again at callback time rather than taken from the request.
                        PreferenceUtil.put(context, KEY_UMENG_ALIAS, String.valueOf(UserStore.getUid()));
                        Logger2.debug("PushLog","umeng addAlias isSuccess:" + isSuccess +
                                " userid = " + UserStore.getUid() + " message:" + message);
                    }
                });
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) {
            return;
        }
        // "-1" is the default when no alias was saved, so the negative check below returns early
        // for a user who never bound one; the saved value is the decimal uid string written by
        // addAlias.
        final String oldAliasStr = (String) PreferenceUtil.get(context, KEY_UMENG_ALIAS, "-1");
        if (TextUtils.isEmpty(oldAliasStr) || Integer.valueOf(oldAliasStr) < 0) {
            Logger2.debug("PushLog", "user has not login removeAlias()");
            return;
        }
        pushAgent.removeAlias(oldAliasStr, "SINA_WEIBO",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess,String message) {

                        // Clears the saved alias whatever isSuccess says, so a later call finds
                        // the "-1" default and does nothing.
                        PreferenceUtil.remove(context, KEY_UMENG_ALIAS);
                        Logger2.debug("PushLog","umeng remove alias isSuccess:" + isSuccess +
                                " userid = " + oldAliasStr + "      message:" + message);
                    }
                });
    }

    @Override
    public boolean isRegister() {
        // Asks PushAgent directly instead of a cached value, so this turns true as soon as Umeng
        // holds a registration id.
        if (!TextUtils.isEmpty(pushAgent.getRegistrationId())) {
            return true;
        } else {
            Logger2.debug("PushLog", "has not been register");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId(){
        // Compares the id last saved by getRegisterId with the one PushAgent currently reports.
        String registerId = (String) PreferenceUtil.get(context, BasePush.UMENG_REGISTER_ID, "");
        if(registerId.equals(pushAgent.getRegistrationId())){
            return true;
        }
        return false;
    }

    @Override
    public String getRegisterId() {
        // Returns the cached id, first refreshing the cache when Umeng is registered with a
        // different id; for example, cached "" and live "abc" saves and returns "abc", while
        // before registration the cached value comes back unchanged.
        String registerId = (String) PreferenceUtil.get(context, BasePush.UMENG_REGISTER_ID, "");

        if(!registerId.equals(pushAgent.getRegistrationId()) && isRegister()){
            registerId = pushAgent.getRegistrationId();
            PreferenceUtil.put(context, BasePush.UMENG_REGISTER_ID, registerId);
        }
        return registerId;
    }

}
