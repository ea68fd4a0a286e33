/*
 * Holds a list of per-user entries together with a single rank, score and int result. The
 * top-level fields and the nested ListBean are plain data with matching getters and setters and no
 * logic.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class AchieveRankResponse {

    /**
     * rank and score are Strings while result is an int, so using rank or score as a number needs
     * a parse step, and that step fails on non-numeric text.
     */
    public String rank;
    public int result;
    public String score;

    /**
     * Stays null until it is set, so callers that iterate it must check for null first.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getRank() {
        return rank;
    }

    public int getResult() {
        return result;
    }

    public String getScore() {
        return score;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * One element of list: its fields are all ints except nickName and userId, which are Strings.
     */
    public static class ListBean {
        public int achieveLv;
        public int achievePoints;
        public int level;
        public String nickName;
        public String userId;
        public int vip;

        public int getAchieveLv() {
            return achieveLv;
        }

        public int getAchievePoints() {
            return achievePoints;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public void setAchieveLv(int achieveLv) {
            this.achieveLv = achieveLv;
        }

        public void setAchievePoints(int achievePoints) {
            this.achievePoints = achievePoints;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
