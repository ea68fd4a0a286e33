package com.welvidor.natives.ivp.common.bean;

/**
 * An entry of the user action bar: its icon and its text, both resource ids.
 */
public class UserActionBean {
    public int drawableId;
    public int stringId;

    public int getDrawableId() {
        return drawableId;
    }

    public int getStringId() {
        return stringId;
    }
}
