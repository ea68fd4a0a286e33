/*
 * Carries the host's live time split into separate hour and minute fields, so one duration needs
 * both read together, e.g. 3 hours and 25 minutes is 3 * 60 + 25 = 205 minutes. The mobile side
 * has both an all-time and a valid-time pair, while the PC side has only the all-time pair and the
 * valid days.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * Live time of the host: total hours and minutes and valid days, on PC and on mobile.
 */
public class LiveDurationResponse {
    public int pcAllTimeHour;
    public int pcAllTimeMinute;
    public int pcValidDay;
    public int mAllTimeHour;
    public int mAllTimeMinute;
    public int mValiedTimeHour;
    public int mValiedTimeMinute;
    public int mValidDay;

    public int getPcAllTimeHour() {
        return pcAllTimeHour;
    }

    public int getPcAllTimeMinute() {
        return pcAllTimeMinute;
    }

    public int getPcValidDay() {
        return pcValidDay;
    }

    public int getMAllTimeHour() {
        return mAllTimeHour;
    }

    public int getMAllTimeMinute() {
        return mAllTimeMinute;
    }

    public int getMValiedTimeHour() {
        return mValiedTimeHour;
    }

    public int getMValiedTimeMinute() {
        return mValiedTimeMinute;
    }

    public int getMValidDay() {
        return mValidDay;
    }

    /**
     * Lists all eight fields for logging, in declaration order.
     */
    @Override
    public String toString() {
        return "LiveDurationResponse{" +
            "pcAllTimeHour=" + pcAllTimeHour +
            ", pcAllTimeMinute=" + pcAllTimeMinute +
            ", pcValidDay=" + pcValidDay +
            ", mAllTimeHour=" + mAllTimeHour +
            ", mAllTimeMinute=" + mAllTimeMinute +
            ", mValiedTimeHour=" + mValiedTimeHour +
            ", mValiedTimeMinute=" + mValiedTimeMinute +
            ", mValidDay=" + mValidDay +
            '}';
    }
}
