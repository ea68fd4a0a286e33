/*
 * A read-only guardian entry; an unset type is 0, which is neither guardian kind.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * A guardian of the room; type 1 and 2 are the two guardian kinds.
 */
public class GuardUserInfo {
    public int uid;
    public String nickname;
    public String avatar;
    public int type;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    /**
     * Renders every field for logging; a null nickname or avatar prints as the text null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "GuardUserInfo{" +
            "uid=" + uid +
            ", nickname='" + nickname + '\'' +
            ", avatar='" + avatar + '\'' +
            ", type=" + type +
            '}';
    }
}
