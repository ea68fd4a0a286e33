/*
 * Immutable carrier of one push id: the constructor sets the final field, which can be read
 * directly or through getPushId.
 */
package com.welvidor.natives.ivp.push;

/**
 * Posted sticky when the app is opened from a push link that carries a pushId, so that the main
 * page reports that push once it is up.
 */
public class ReportPushIdEvent {
    public final String pushId;

    public ReportPushIdEvent(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
