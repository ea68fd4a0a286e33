/*
 * Describes one shake action with an id, a name, a local icon resource id, a remote icon URL and a
 * hasNew flag. The only constructor takes all five values, so each instance starts fully
 * populated. The setters can later replace any value without checks.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * 一体化摇币-动作item bean
 */
public class ShakeNormalBean {

    public boolean hasNew;// action bean获取服务器新活动的标志位
    public int actionId;// action id
    public String actionName;// action name
    public int IconResId;// action 本地资源id
    public String IconUrl;// action 网络资源url
    public ShakeNormalBean(int actionId, String actionName, int IconResId, String IconUrl, boolean hasNew) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.IconResId = IconResId;
        this.IconUrl = IconUrl;
        this.hasNew = hasNew;

    }

    public int getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public int getIconResId() {
        return IconResId;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and needs no
     * this prefix. setIconUrl follows the same pattern.
     */
    public void setIconResId(int iconResId) {
        IconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }
}
