/*
 * Pairs an icon with a label by resource id; the annotations let Android lint flag an id of the
 * wrong resource type.
 */
package com.welvidor.natives.ivp.common.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One entry of the user action bar: an icon and a label, both resource ids.
 */
public class UserActionBean {
    public @DrawableRes int drawableId;
    public @StringRes int stringId;

    public int getDrawableId() {
        return drawableId;
    }

    public int getStringId() {
        return stringId;
    }
}
