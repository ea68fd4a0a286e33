/*
 * Wraps one list of member rows, read through getters, null when the reply omits it.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Members of a fan club.
 */
public class LoveMemberResponse {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A member row: rank is text, while loveNum, richLevel and loveLv are ints that default to 0;
     * loveName and loveLv are carried on each row.
     */
    public static class ListBean {
        public String rank;
        public String avatar;
        public String nickname;
        public int loveNum;
        public int richLevel;
        public String loveName;
        public int loveLv;

        public String getRank() {
            return rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLoveNum() {
            return loveNum;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public String getLoveName() {
            return loveName;
        }

        public int getLoveLv() {
            return loveLv;
        }
    }
}
