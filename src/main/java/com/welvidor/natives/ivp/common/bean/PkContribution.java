package com.welvidor.natives.ivp.common.bean;

/**
 * A gift that scored in a PK, as shown in the room page.
 */
public class PkContribution {
    public String sendUserNick;
    public String receiveUserNick;
    public String giftName;
    public String giftNumStr;
    public String pkScoreStr;

    public String getSendUserNick() {
        return sendUserNick;
    }

    public String getReceiveUserNick() {
        return receiveUserNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNumStr() {
        return giftNumStr;
    }

    public String getPkScoreStr() {
        return pkScoreStr;
    }
}
