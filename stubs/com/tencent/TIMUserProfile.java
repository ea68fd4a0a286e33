// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): a user's profile; every text starts empty.
package com.tencent;

public class TIMUserProfile {
    String identifier = "";
    String nickName = "";
    String faceUrl = "";
    String remark = "";
    String selfSignature = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfSignature() {
        return selfSignature;
    }
}
