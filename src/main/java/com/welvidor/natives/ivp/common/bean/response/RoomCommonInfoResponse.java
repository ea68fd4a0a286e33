/*
 * Data holder for a room's common-info reply: ten public fields, each with a plain getter and
 * setter, plus a nested PkLockInfo reached through pkHome. Nothing is computed or checked here.
 * Setters store exactly what they are given, so null strings and zero or negative numbers pass
 * through unchanged. The fields are public too, so code can read or write them directly with the
 * same effect as the accessors. Both classes override toString for logging.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class RoomCommonInfoResponse {

    public String firstChargeImg;
    public String loveEndTime;
    public String loveName;
    public int loveOpen;
    /**
     * A nested object rather than a flat value. It stays null unless something sets it, and
     * toString then prints pkHome=null.
     */
    public PkLockInfo pkHome;
    public long rayTime;
    public String regTime;
    public int result;
    public int surplusDay;
    public int weekGiftTip;

    public String getFirstChargeImg() {
        return firstChargeImg;
    }

    public String getLoveEndTime() {
        return loveEndTime;
    }

    public String getLoveName() {
        return loveName;
    }

    public int getLoveOpen() {
        return loveOpen;
    }

    public PkLockInfo getPkHome() {
        return pkHome;
    }

    public long getRayTime() {
        return rayTime;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getResult() {
        return result;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public int getWeekGiftTip() {
        return weekGiftTip;
    }

    public void setFirstChargeImg(String firstChargeImg) {
        this.firstChargeImg = firstChargeImg;
    }

    public void setLoveEndTime(String loveEndTime) {
        this.loveEndTime = loveEndTime;
    }

    public void setLoveName(String loveName) {
        this.loveName = loveName;
    }

    public void setLoveOpen(int loveOpen) {
        this.loveOpen = loveOpen;
    }

    public void setPkHome(PkLockInfo pkHome) {
        this.pkHome = pkHome;
    }

    public void setRayTime(long rayTime) {
        this.rayTime = rayTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public void setWeekGiftTip(int weekGiftTip) {
        this.weekGiftTip = weekGiftTip;
    }

    @Override
    public String toString() {
        // Fields are printed in a fixed order that differs from the declaration order, with
        // strings in single quotes and numbers bare. With result 0 and regTime "x" the output
        // starts RoomCommonInfoResponse{result=0, regTime='x', and a null string prints as 'null'.
        return "RoomCommonInfoResponse{" +
            "result=" + result +
            ", regTime='" + regTime + '\'' +
            ", weekGiftTip=" + weekGiftTip +
            ", surplusDay=" + surplusDay +
            ", firstChargeImg='" + firstChargeImg + '\'' +
            ", rayTime=" + rayTime +
            ", loveOpen=" + loveOpen +
            ", loveEndTime='" + loveEndTime + '\'' +
            ", loveName='" + loveName + '\'' +
            ", pkHome=" + pkHome +
            '}';
    }

    /**
     * A static nested class, so it can be created without an outer instance. It carries three
     * numbers and has no logic of its own.
     */
    public static class PkLockInfo {

        public int failNum;
        public long leftTimes;
        public int pkLock;

        public int getFailNum() {
            return failNum;
        }

        public long getLeftTimes() {
            return leftTimes;
        }

        public int getPkLock() {
            return pkLock;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }

        public void setLeftTimes(long leftTimes) {
            this.leftTimes = leftTimes;
        }

        public void setPkLock(int pkLock) {
            this.pkLock = pkLock;
        }

        @Override
        public String toString() {
            return "PkLockInfo{" +
                "failNum=" + failNum +
                ", leftTimes=" + leftTimes +
                ", pkLock=" + pkLock +
                '}';
        }
    }
}
