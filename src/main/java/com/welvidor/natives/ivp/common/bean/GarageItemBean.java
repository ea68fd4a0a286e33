/*
 * One garage car, read through getters; the three flags are independent booleans, so a car can be
 * usable without being in use.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * A car in the garage: whether it is the default, in use or usable at the user's level.
 */
public class GarageItemBean {
    public int carId;
    public int typeLevel;
    public String name;
    public String desc;
    public boolean isDefault;
    public boolean isUsing;
    /**
     * Unset, all three flags are false: not default, not in use and not usable.
     */
    public boolean isUsable;

    public int getCarId() {
        return carId;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public boolean isUsable() {
        return isUsable;
    }
}
