/*
 * Holds three ranking lists, for day, week and month, each a List of the nested RankListBean rows,
 * with getters and setters and no other logic. The lists are stored by reference and stay null
 * until set, so callers need a null check before iterating.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

public class FastFansListResponse {

    public List<RankListBean> dayRankList;
    public List<RankListBean> weekRankList;
    public List<RankListBean> monthRankList;

    public List<RankListBean> getDayRankList() {
        return dayRankList;
    }

    public List<RankListBean> getMonthRankList() {
        return monthRankList;
    }

    public List<RankListBean> getWeekRankList() {
        return weekRankList;
    }

    public void setDayRankList(List<RankListBean> dayRankList) {
        this.dayRankList = dayRankList;
    }

    public void setMonthRankList(List<RankListBean> monthRankList) {
        this.monthRankList = monthRankList;
    }

    public void setWeekRankList(List<RankListBean> weekRankList) {
        this.weekRankList = weekRankList;
    }

    /**
     * Static nested row type, so it can be created without an outer instance; its userId is an
     * int, unlike the String userId in FansRankResponseInfo.
     */
    public static class RankListBean {

        public int userId;
        public String avatar;
        public String nickName;
        public int goodnum;
        /**
         * score is an int here, so it cannot hold values above Integer.MAX_VALUE, unlike the long
         * score in FansRankResponseInfo.
         */
        public int score;
        public int level;
        public int vip;

        public String getAvatar() {
            return avatar;
        }

        public int getGoodnum() {
            return goodnum;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public int getScore() {
            return score;
        }

        public int getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGoodnum(int goodnum) {
            this.goodnum = goodnum;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
