/*
 * Holds one summary snapshot: the current, next and top level numbers, prize descriptions and int
 * codes for the next level, and several totals kept as strings. It also carries a list of nested
 * ListBean achievement entries. Every value is stored exactly as set, and no method derives one
 * field from another. For example, a nextLevel of 7 alongside a level of 3 passes through
 * unchanged. The class defines no toString, so logging it prints only the default class name and
 * hash.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class SummaryResponse {

    /**
     * Daily, game and gift, like total below, are Strings, so summing or comparing them requires
     * parsing first.
     */
    public String daily;
    public String game;
    public String gift;
    public int level;
    public List<ListBean> list;
    /**
     * These two fields use the prefix nexLevel while their neighbours use nextLevel. Any lookup by
     * field or accessor name has to use each spelling exactly as written.
     */
    public int nexLevelPropNum;
    public String nexLevelSkill;
    public int nextLevel;
    public String nextLevelPrizeDesc;
    /**
     * Prize status and type are bare int codes. The class defines no constants for them, so
     * callers compare raw numbers.
     */
    public int nextLevelPrizeStatus;
    public int nextLevelPrizeType;
    /**
     * TopLevel and nextLevel are independent values; nothing here keeps nextLevel at or below
     * topLevel.
     */
    public int topLevel;
    public String topLevelPrizeDesc;
    public String total;

    public String getDaily() {
        return daily;
    }

    public String getGame() {
        return game;
    }

    public String getGift() {
        return gift;
    }

    public int getLevel() {
        return level;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNexLevelPropNum() {
        return nexLevelPropNum;
    }

    public String getNexLevelSkill() {
        return nexLevelSkill;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public String getNextLevelPrizeDesc() {
        return nextLevelPrizeDesc;
    }

    public int getNextLevelPrizeStatus() {
        return nextLevelPrizeStatus;
    }

    public int getNextLevelPrizeType() {
        return nextLevelPrizeType;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public String getTopLevelPrizeDesc() {
        return topLevelPrizeDesc;
    }

    public String getTotal() {
        return total;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNexLevelPropNum(int nexLevelPropNum) {
        this.nexLevelPropNum = nexLevelPropNum;
    }

    public void setNexLevelSkill(String nexLevelSkill) {
        this.nexLevelSkill = nexLevelSkill;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setNextLevelPrizeDesc(String nextLevelPrizeDesc) {
        this.nextLevelPrizeDesc = nextLevelPrizeDesc;
    }

    public void setNextLevelPrizeStatus(int nextLevelPrizeStatus) {
        this.nextLevelPrizeStatus = nextLevelPrizeStatus;
    }

    public void setNextLevelPrizeType(int nextLevelPrizeType) {
        this.nextLevelPrizeType = nextLevelPrizeType;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    public void setTopLevelPrizeDesc(String topLevelPrizeDesc) {
        this.topLevelPrizeDesc = topLevelPrizeDesc;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * A static nested class, so an instance needs no enclosing SummaryResponse and can be created
     * on its own. AddTime is kept as a string and never parsed into a date type. AchieveNum is the
     * only int field. Like its outer class, it defines no toString.
     */
    public static class ListBean {
        public String achieveDesc;
        public String achieveIcon;
        public String achieveName;
        public int achieveNum;
        public String addTime;

        public String getAchieveDesc() {
            return achieveDesc;
        }

        public String getAchieveIcon() {
            return achieveIcon;
        }

        public String getAchieveName() {
            return achieveName;
        }

        public int getAchieveNum() {
            return achieveNum;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAchieveDesc(String achieveDesc) {
            this.achieveDesc = achieveDesc;
        }

        public void setAchieveIcon(String achieveIcon) {
            this.achieveIcon = achieveIcon;
        }

        public void setAchieveName(String achieveName) {
            this.achieveName = achieveName;
        }

        public void setAchieveNum(int achieveNum) {
            this.achieveNum = achieveNum;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
