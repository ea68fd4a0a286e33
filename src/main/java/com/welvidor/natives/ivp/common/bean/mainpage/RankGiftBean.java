/*
 * Holds one ranked gift: its serial, name and score, all stored as Strings with plain accessors.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class RankGiftBean {

    public String giftSn;
    /**
     * score is text, so ranking by it needs numeric parsing, because comparing the Strings
     * directly puts "10" before "9".
     */
    public String score;
    public String giftName;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public String getScore() {
        return score;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "RankGiftBean{" + "giftSn='" + giftSn + '\'' + ", score='" + score + '\'' + ", giftName='" + giftName + '\'' + '}';
    }
}
