/*
 * Pairs a followed user's info with a flag marking the entry as defriended, and ContactAdapter
 * reads both to draw the row and its defriend marker.
 */
package com.tencent.qcloud.timchat.model;

import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;

public class IMFollowInfo {

    public FollowInfo followInfo;
    public boolean defriend;

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public boolean isDefriend() {
        return defriend;
    }

    public void setDefriend(boolean defriend) {
        this.defriend = defriend;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }
}
