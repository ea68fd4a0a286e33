/*
 * Holds two lists of strings, badgeInfo and defaultBadgeInfo, each with a getter and setter and no
 * other logic; both stay null until set.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class BadgeInfoResponse {

    public List<String> getBadgeInfo() {
        return badgeInfo;
    }

    public List<String> badgeInfo;

    public List<String> getDefaultBadgeInfo() {
        return defaultBadgeInfo;
    }

    public List<String> defaultBadgeInfo;

    public void setBadgeInfo(List<String> badgeInfo) {
        this.badgeInfo = badgeInfo;
    }

    public void setDefaultBadgeInfo(List<String> defaultBadgeInfo) {
        this.defaultBadgeInfo = defaultBadgeInfo;
    }
}
