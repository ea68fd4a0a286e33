/*
 * Lists the user's fan clubs as read-only rows, each naming its host by emceeId.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Fan clubs the user belongs to.
 */
public class LoveHostResponse {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isWear 1 means the user wears this club's badge.
     */
    public static class ListBean {
        public int emceeId;
        /**
         * Unset, isWear is 0, so a club reads as not worn.
         */
        public int isWear;
        public String avatar;
        public String loveName;
        /**
         * loveLv and loveNum are ints that default to 0 when absent.
         */
        public int loveLv;
        public String nickname;
        public int loveNum;
        /**
         * endTime is text as given and is not parsed here.
         */
        public String endTime;

        public int getEmceeId() {
            return emceeId;
        }

        public int getIsWear() {
            return isWear;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLoveName() {
            return loveName;
        }

        public int getLoveLv() {
            return loveLv;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLoveNum() {
            return loveNum;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
