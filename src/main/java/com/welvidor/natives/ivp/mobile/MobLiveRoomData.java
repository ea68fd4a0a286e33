/*
 * Serializable bundle of live-room state: host and room ids, live flag, stream URLs, profile,
 * balance and dialog state. Unset fields hold Java defaults.
 */
package com.welvidor.natives.ivp.mobile;

import java.io.Serializable;

public class MobLiveRoomData implements Serializable {
    public int hostId;
    public int isLive;
    public String roomId;
    public String role;
    public int level;
    public String fmsUrl;
    public String messageFmsUrl;
    public String verifyCode;
    public String roomType;
    public int vip;
    public int isAuthenticated;
    public String zNickName;
    public String zLevel;
    public String nickName;
    public String hostAvatar;
    public String userData;
    public long amount;
    public int richLevel;
    public String mediaUrl;
    public boolean isFollowed;

    public boolean mIsChatFmsConnected=false;

    public String pubUrl;

    public int dialogType;
    public int clickUserId;

    public int containMarginBottom = 0;

    public int mMsgCount;

    /**
     * Only clickUserId and dialogType have accessors. The other public fields are read and written
     * directly.
     */
    public int getClickUserId() {
        return clickUserId;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setClickUserId(int clickUserId) {
        this.clickUserId = clickUserId;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

}
