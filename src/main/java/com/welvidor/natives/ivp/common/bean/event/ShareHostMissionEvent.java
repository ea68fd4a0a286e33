/*
 * Holds a share type and an fn string, with getters, setters and a toString that prints both.
 */
package com.welvidor.natives.ivp.common.bean.event;

import androidx.annotation.NonNull;

public class ShareHostMissionEvent {

    /**
     * Type codes 1 to 5 for the type field; a new event has type 0, which matches none of them
     * until setType is called.
     */
    public static final int TYPE_SHARE_HOST_MISSION_PUBLIC = 1;
    public static final int TYPE_SHARE_HOST_MISSION_WX = 2;
    public static final int TYPE_SHARE_HOST_MISSION_FRIENDS = 3;
    public static final int TYPE_SHARE_HOST_MISSION_QQ = 4;
    public static final int TYPE_SHARE_HOST_MISSION_RECEIVED = 5;

    /**
     * 分享类型
     */
    public int type;
    public String fn;

    public String getFn() {
        return fn;
    }

    public int getType() {
        return type;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // With type 2 and fn null, this prints ShareHostMissionEvent{type=2, fn='null'}.
        return "ShareHostMissionEvent{" +
                "type=" + type +
                ", fn='" + fn + '\'' +
                '}';
    }
}
