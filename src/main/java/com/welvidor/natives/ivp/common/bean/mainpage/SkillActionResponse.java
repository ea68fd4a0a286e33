/*
 * Carries the outcome of one skill action: an int result, a message, a SkillBean for the next
 * level and an int count. All of these are public fields with plain accessors.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class SkillActionResponse {
    public String message;
    public SkillBean nextLevelInfo;
    public int result;
    public int skillGiftOneNum;

    public String getMessage() {
        return message;
    }

    public SkillBean getNextLevelInfo() {
        return nextLevelInfo;
    }

    public int getResult() {
        return result;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextLevelInfo(SkillBean nextLevelInfo) {
        this.nextLevelInfo = nextLevelInfo;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSkillGiftOneNum(int skillGiftOneNum) {
        this.skillGiftOneNum = skillGiftOneNum;
    }

    /**
     * Leaves out skillGiftOneNum, so logged output does not show that count.
     */
    @Override
    public String toString() {
        return "SkillActionResponse{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", nextLevelInfo=" + nextLevelInfo +
                '}';
    }
}
