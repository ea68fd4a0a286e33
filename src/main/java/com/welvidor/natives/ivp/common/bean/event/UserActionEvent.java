/*
 * Pairs an int type with a RoomAudienceInfo, both set at construction.
 */
package com.welvidor.natives.ivp.common.bean.event;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;

public class UserActionEvent {
    public RoomAudienceInfo info;
    public int type;

    /**
     * Takes type first and info second, the reverse of the field order.
     */
    public UserActionEvent(int type, RoomAudienceInfo info) {
        this.info = info;
        this.type = type;
    }

    public RoomAudienceInfo getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }
}
