/*
 * Serializable holder for one skill's details. Most fields are strings, including level and the
 * next-level values, which are kept as text rather than numbers. Two int fields, nextTime and
 * headIvStr, sit alongside a boolean flag and a skillGiftOneNum count. Getters and setters only
 * copy values; none of them parses, converts or checks a value.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

/**
 * Description:技能类
 */
public class SkillBean implements Serializable{

    public String skillType;
    public String name;
    public String desc;
    public String status;
    /**
     * Level, like nextLevelMoney and nextLevelAchievementLevel, is a String, so a caller must
     * parse it before comparing levels numerically.
     */
    public String level;
    public String nextLevelDesc;
    public String nextLevelMoney;
    public String nextLevelProp;
    public String nextLevelAchievementLevel;
    public int nextTime;
    /**
     * Because this boolean is named with an "is" prefix, its accessors are isShowHowToUpgrade and
     * setShowHowToUpgrade. JavaBeans introspection therefore reports the property as
     * showHowToUpgrade, while the field itself keeps the "is" name.
     */
    public boolean isShowHowToUpgrade;
    public int headIvStr;
    public int skillGiftOneNum;

    public String getDesc() {
        return desc;
    }

    public int getHeadIvStr() {
        return headIvStr;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNextLevelAchievementLevel() {
        return nextLevelAchievementLevel;
    }

    public String getNextLevelDesc() {
        return nextLevelDesc;
    }

    public String getNextLevelMoney() {
        return nextLevelMoney;
    }

    public String getNextLevelProp() {
        return nextLevelProp;
    }

    public int getNextTime() {
        return nextTime;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }

    public String getSkillType() {
        return skillType;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShowHowToUpgrade() {
        return isShowHowToUpgrade;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadIvStr(int headIvStr) {
        this.headIvStr = headIvStr;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextLevelAchievementLevel(String nextLevelAchievementLevel) {
        this.nextLevelAchievementLevel = nextLevelAchievementLevel;
    }

    public void setNextLevelDesc(String nextLevelDesc) {
        this.nextLevelDesc = nextLevelDesc;
    }

    public void setNextLevelMoney(String nextLevelMoney) {
        this.nextLevelMoney = nextLevelMoney;
    }

    public void setNextLevelProp(String nextLevelProp) {
        this.nextLevelProp = nextLevelProp;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    /**
     * The parameter lacks the "is" prefix, so the assignment needs no this qualifier, yet it still
     * writes the isShowHowToUpgrade field.
     */
    public void setShowHowToUpgrade(boolean showHowToUpgrade) {
        isShowHowToUpgrade = showHowToUpgrade;
    }

    public void setSkillGiftOneNum(int skillGiftOneNum) {
        this.skillGiftOneNum = skillGiftOneNum;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves out nextTime, isShowHowToUpgrade and skillGiftOneNum, so those three never appear in
     * logged output.
     */
    @Override
    public String toString() {
        return "SkillBean{" +
                "skillType='" + skillType + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", status='" + status + '\'' +
                ", level='" + level + '\'' +
                ", nextLevelDesc='" + nextLevelDesc + '\'' +
                ", nextLevelMoney='" + nextLevelMoney + '\'' +
                ", nextLevelProp='" + nextLevelProp + '\'' +
                ", nextLevelAchievementLevel='" + nextLevelAchievementLevel + '\'' +
                ", headIvStr=" + headIvStr +
                '}';
    }
}
