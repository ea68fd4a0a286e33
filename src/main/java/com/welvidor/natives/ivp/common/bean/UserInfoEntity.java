/*
 * Pairs a RoomAudienceInfo with an int type. This type is a separate field from the type inside
 * RoomAudienceInfo, and nothing keeps the two in step.
 */
package com.welvidor.natives.ivp.common.bean;

public class UserInfoEntity {
    public RoomAudienceInfo audienceInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;
    public RoomAudienceInfo getAudienceInfo() {
        return audienceInfo;
    }

    public void setAudienceInfo(RoomAudienceInfo audienceInfo) {
        this.audienceInfo = audienceInfo;
    }
}
