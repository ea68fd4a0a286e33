/*
 * Holds two flags, follow and host, set at construction.
 */
package com.welvidor.natives.ivp.common.bean.event;

/**
 * 房间内关注主播的事件信息
 */
public class FollowEvent {
    public boolean follow;
    public boolean host;

    /**
     * Both parameters are boolean, so swapped arguments still compile; keep follow first and host
     * second.
     */
    public FollowEvent(boolean follow, boolean host) {
        this.follow = follow;
        this.host = host;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isHost() {
        return host;
    }
}
