/*
 * Carries one ranking page: list holds this page's rows while total counts all clubs, so more
 * pages remain while the rows loaded so far are fewer than total, e.g. 20 loaded of 45. loveInfo
 * is separate from the list and may be null.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Fan club ranking page: the clubs, their total count and the user's own club.
 */
public class LoveRankingResponse {
    public List<ListBean> list;
    public int total;
    public LoveInfoBean loveInfo;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public LoveInfoBean getLoveInfo() {
        return loveInfo;
    }

    /**
     * isFollow 1 means the user follows the host.
     */
    public static class ListBean {
        /**
         * rank is text, shown as given rather than computed from list position.
         */
        public String rank;
        public String avatar;
        public String nickname;
        public int loveNum;
        public int isFollow;
        public int emceeId;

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

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * The only setter in the file, so a row's follow flag can be flipped in place, e.g. to 1
         * after following, without reloading the page.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getEmceeId() {
            return emceeId;
        }
    }

    /**
     * The user's own club and the value it needs to climb.
     */
    public static class LoveInfoBean {
        public String rank;
        public String avatar;
        public String nickname;
        public int loveNum;
        /**
         * needNum is an int, 0 when unset.
         */
        public int needNum;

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

        public int getNeedNum() {
            return needNum;
        }
    }
}
