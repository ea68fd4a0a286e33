package com.welvidor.natives.ivp.common.bean;

import android.text.Spanned;

/**
 * One entry of the gift track: the styled message, the gift picture and its type (100 to 102 are
 * the track's own kinds, any other type shows the gift picture).
 */
public class GiftTrackBean {
    public int type;
    public Spanned message;
    public String giftPath;

    public int getType() {
        return type;
    }

    public Spanned getMessage() {
        return message;
    }

    public void setMessage(Spanned message) {
        this.message = message;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }
}
