/*
 * A mutable badge row: every field has a getter and a setter, so a list can be built or edited in
 * place before it is shown.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * One row of a badge list. Default badges (not yet earned) show how to obtain them.
 */
public class BadgeItemBean {
    public int badgeId;
    public String name;
    public String desc;
    /**
     * Unset, isDefault is false; its accessors are isDefault() and setDefault(), so bean tools see
     * the property as "default".
     */
    public boolean isDefault;

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
