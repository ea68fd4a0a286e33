/*
 * Holds one audience member's display data as mutable fields with matching accessors; no value is
 * checked or derived, so an unset number reads 0 and unset text null. toString renders every field
 * on one line for logging.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * One audience row in the Wulin room. seal is kept as text; "" means no seal.
 */
public class AudienceBean {
    public int userId;
    public String nickName;
    public String avatar;
    public String seal;
    public int sort;
    public int richLevel;
    public int vip;
    public int level;
    public int auth;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        // Text fields are quoted and a null one prints as 'null', numbers print bare: userId 7
        // with seal "" gives "AudienceBean{userId=7, ..., seal='', ...}".
        return "AudienceBean{" +
            "userId=" + userId +
            ", nickName='" + nickName + '\'' +
            ", avatar='" + avatar + '\'' +
            ", seal='" + seal + '\'' +
            ", sort=" + sort +
            ", richLevel=" + richLevel +
            ", vip=" + vip +
            ", level=" + level +
            ", auth=" + auth +
            '}';
    }
}
