/*
 * Holds one badge-and-star response. Gson's SerializedName maps the JSON keys activityBadges and
 * emceeBadges onto the list and the single BadgeResponse, while giftStar and currStar keep their
 * own field names. Every member is public and also has a plain getter and setter, so callers can
 * read it either way.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveBadgeResponse {

    @SerializedName("activityBadges")
    public List<HonorBadgeResponseInfo> honorBadgeInfoList;
    @SerializedName("emceeBadges")
    public BadgeResponse badgeResponse;

    /**
     * Kept as a String, unlike the int currStar, so it carries whatever text the payload holds
     * rather than a number.
     */
    public String giftStar;
    public int currStar;// 总星星数

    public BadgeResponse getBadgeResponse() {
        return badgeResponse;
    }

    public int getCurrStar() {
        return currStar;
    }

    public String getGiftStar() {
        return giftStar;
    }

    public List<HonorBadgeResponseInfo> getHonorBadgeInfoList() {
        return honorBadgeInfoList;
    }

    public void setBadgeResponse(BadgeResponse badgeResponse) {
        this.badgeResponse = badgeResponse;
    }

    public void setCurrStar(int currStar) {
        this.currStar = currStar;
    }

    public void setGiftStar(String giftStar) {
        this.giftStar = giftStar;
    }

    public void setHonorBadgeInfoList(List<HonorBadgeResponseInfo> honorBadgeInfoList) {
        this.honorBadgeInfoList = honorBadgeInfoList;
    }
}
