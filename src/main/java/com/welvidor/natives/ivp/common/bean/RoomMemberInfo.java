/*
 * Base room-member record mapped from JSON with Gson. Several @SerializedName values differ from
 * the Java names: userId fills id, nickName fills name, vipLevel fills vip, goodnum fills goodNum
 * and avatar fills avatarUrl. RoomAudienceInfo inherits all of these fields.
 */
package com.welvidor.natives.ivp.common.bean;

import com.google.gson.annotations.SerializedName;

public class RoomMemberInfo {

    /**
     * Renaming the Java field does no harm because the annotation fixes the JSON key. Changing the
     * annotation value breaks the mapping without any error and leaves id at 0.
     */
    @SerializedName(value = "userId")
    public int id;
    /**
     * consume, seal and isHasAuthen have no annotation, so under Gson's default naming they match
     * JSON keys with the same names.
     */
    public int consume;
    public int seal;
    public boolean isHasAuthen;
    @SerializedName(value = "nickName")
    public String name;
    @SerializedName(value = "level")
    public int level;
    @SerializedName(value = "richLevel")
    public int richLevel;
    @SerializedName(value = "vipLevel")
    public int vip;
    @SerializedName(value = "goodnum")
    public int goodNum;
    @SerializedName(value = "avatar")
    public String avatarUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }


    public int getSeal() {
        return seal;
    }

    public void setSeal(int seal) {
        this.seal = seal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public boolean getIsHasAuthen() {
        return isHasAuthen;
    }

    public void setIsHasAuthen(boolean isHasAuthen) {
        this.isHasAuthen = isHasAuthen;
    }
}
