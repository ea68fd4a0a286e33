/*
 * Read-only club summary; loveRank is text while the counts are ints, so the rank is shown as
 * given.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * A host's fan club: name, value, level, rank, members and the targets of its missions.
 */
public class LoveInfoResponse {
    public String loveName;
    public int loveNum;
    public int loveLv;
    public String loveRank;
    public int memberNum;
    /**
     * taskValue holds one target per mission in array order and is null when absent.
     */
    public int[] taskValue;

    public String getLoveName() {
        return loveName;
    }

    public int getLoveNum() {
        return loveNum;
    }

    public int getLoveLv() {
        return loveLv;
    }

    public String getLoveRank() {
        return loveRank;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int[] getTaskValue() {
        return taskValue;
    }
}
