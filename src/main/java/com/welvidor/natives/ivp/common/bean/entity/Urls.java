/*
 * Holds a set of server address strings plus a zone id as one stored record, keyed by an id the
 * store assigns. Each field has a plain getter and setter with no checks. The model stores it as
 * entity 6, with property ids 1 to 16 except 11, so a new or renamed field must keep its model
 * entry in step.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * http请求的地址
 */
@Entity
public class Urls {

    /**
     * No assignable flag is set, so the id stays 0 until the store assigns one on put.
     */
    @Id
    public long id;

    /**
     * 地区id
     */
    public int zoneId;

    public String baseUrl;

    public String gameNNUrl;

    public String gameCCUrl;

    public String gameRollerUrl;

    public String gameLootUrl;

    public String gameWulinUrl;

    /**
     * 微信服务器地址
     */
    public String weixinUrl;

    public String newWeixinUrl;

    /**
     * Its property id in the model is 15, while staticUrl below has 12. Field order here does not
     * follow the property ids.
     */
    public String cdnUrl;

    public String staticUrl;

    /**
     * 代理服务器地址
     */
    public String proxyUrl;

    /**
     * im 地址
     */
    public String imUrl;

    /**
     * websocket 地址
     */
    public String webSocketUrl;


    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getGameNNUrl() {
        return gameNNUrl;
    }

    public void setGameNNUrl(String gameNNUrl) {
        this.gameNNUrl = gameNNUrl;
    }

    public String getGameCCUrl() {
        return gameCCUrl;
    }

    public void setGameCCUrl(String gameCCUrl) {
        this.gameCCUrl = gameCCUrl;
    }

    public String getGameRollerUrl() {
        return gameRollerUrl;
    }

    public void setGameRollerUrl(String gameRollerUrl) {
        this.gameRollerUrl = gameRollerUrl;
    }

    public String getGameLootUrl() {
        return gameLootUrl;
    }

    public void setGameLootUrl(String gameLootUrl) {
        this.gameLootUrl = gameLootUrl;
    }

    public String getGameWulinUrl() {
        return gameWulinUrl;
    }

    public void setGameWulinUrl(String gameWulinUrl) {
        this.gameWulinUrl = gameWulinUrl;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public String getNewWeixinUrl() {
        return newWeixinUrl;
    }

    public void setNewWeixinUrl(String newWeixinUrl) {
        this.newWeixinUrl = newWeixinUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    /**
     * zoneId is an int, so an unset value reads as 0. The string fields read as null when unset.
     */
    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }
}
