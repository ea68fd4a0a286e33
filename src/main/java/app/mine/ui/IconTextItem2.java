/*
 * Mutable holder for one icon-and-text row: a string resource id, a drawable resource id and a
 * visibility flag, each with a plain getter and setter.
 */
package app.mine.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class IconTextItem2 {

    /**
     * The resource annotations let lint warn when an id of the wrong resource kind is assigned.
     */
    @StringRes
    public int textRes;
    @DrawableRes
    public int iconRes;
    public boolean visible;

    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
