/*
 * Plain holder for the mini-program share settings named in the class comment: six String fields
 * with matching getters and setters and no other logic.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * 分享小程序配置
 */

public class ShareMiniConfigResponse {
    /**
     * Each field is null until set, and the setters accept null or empty text without checks.
     */
    public String downloadUrl;
    public String gameShow;
    public String audit;
    public String gameSwitch;
    public String shareTitle;
    /**
     * Kept as a single String, not a List, so any splitting into entries is left to whoever reads
     * it.
     */
    public String liveShareList;

    public String getAudit() {
        return audit;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGameShow() {
        return gameShow;
    }

    public String getGameSwitch() {
        return gameSwitch;
    }

    public String getLiveShareList() {
        return liveShareList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameShow(String gameShow) {
        this.gameShow = gameShow;
    }

    public void setGameSwitch(String gameSwitch) {
        this.gameSwitch = gameSwitch;
    }

    public void setLiveShareList(String liveShareList) {
        this.liveShareList = liveShareList;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
