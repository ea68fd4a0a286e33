/*
 * One track entry as plain strings; num stays text, so a count is shown, not computed. For type
 * 103 the message is used as delivered; for other types the sender, receiver, gift name and count
 * make up the entry.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * One entry of the live gift track: sender, receiver, gift and count, or a ready message for
 * type 103.
 */
public class LiveGiftTrackBean {
    public int type;
    public String message;
    public String giftPath;
    public String from;
    public String to;
    public String giftName;
    public String num;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNum() {
        return num;
    }

    /**
     * Renders every field for logging, quoting each string; a null field prints as the text null
     * in quotes.
     */
    @Override
    public String toString() {
        return "LiveGiftTrackBean{" +
            "type=" + type +
            ", message='" + message + '\'' +
            ", giftPath='" + giftPath + '\'' +
            ", from='" + from + '\'' +
            ", to='" + to + '\'' +
            ", giftName='" + giftName + '\'' +
            ", num='" + num + '\'' +
            '}';
    }
}
