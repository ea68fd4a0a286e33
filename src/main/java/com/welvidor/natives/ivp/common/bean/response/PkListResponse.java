/*
 * Holds the running battles, each with both sides' display info and scores; check result before
 * reading list, which may be null.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * PK battles now running. result 0 is success.
 */
public class PkListResponse {
    public int result;
    public List<ListBean> list;

    public int getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One battle; pkId holds the two room ids as "left-right".
     */
    public static class ListBean {
        /**
         * Splitting on "-" gives the two ids, e.g. "101-202" yields 101 for the left room and 202
         * for the right.
         */
        public String pkId;
        public InfoBean sendInfo;
        public InfoBean recvInfo;
        /**
         * The two scores are separate ints, so a lead is their difference, e.g. 300 against 120
         * puts the sending side 180 ahead.
         */
        public int sendScore;
        public int recvScore;

        public String getPkId() {
            return pkId;
        }

        public InfoBean getSendInfo() {
            return sendInfo;
        }

        public InfoBean getRecvInfo() {
            return recvInfo;
        }

        public int getSendScore() {
            return sendScore;
        }

        public int getRecvScore() {
            return recvScore;
        }

        /**
         * Display data of one side; the two avatar fields are independent and either may be null.
         */
        public static class InfoBean {
            public String mobileLiveAvatar;
            public String phoneAvatar;
            public String roomName;
            public int level;

            public String getMobileLiveAvatar() {
                return mobileLiveAvatar;
            }

            public String getPhoneAvatar() {
                return phoneAvatar;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
