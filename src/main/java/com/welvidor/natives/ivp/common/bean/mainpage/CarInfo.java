/*
 * Describes one car entry that can be filled through either constructor, the setters or the public
 * fields, and it is Serializable for Java serialization. The six-argument constructor leaves
 * isGuard at its default of false, and the seven-argument one sets it as well. Declaring these
 * constructors removes the default no-argument one.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * changing members alters it for data serialized earlier.
 */
public class CarInfo implements Serializable{
    public int carSn;
    public String carName;
    public String expireTime;
    public boolean isUse;
    public int typeLevel;
    /**
     * isLock is a String, not a boolean, so callers compare its text rather than test it.
     */
    public String isLock;
    public CarInfo(int carSn, String carName, String expireTime, boolean isUse, int typeLevel, String isLock) {
        this.carSn = carSn;
        this.carName = carName;
        this.expireTime = expireTime;
        this.isUse = isUse;
        this.typeLevel = typeLevel;
        this.isLock = isLock;
    }

    public String getCarName() {
        return carName;
    }

    public int getCarSn() {
        return carSn;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * isUse and setUse follow the JavaBeans pattern for a boolean property named use.
     */
    public boolean isUse() {
        return isUse;
    }

    public String getIsLock() {
        return isLock;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarSn(int carSn) {
        this.carSn = carSn;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setTypeLevel(int typeLevel) {
        this.typeLevel = typeLevel;
    }

    public void setUse(boolean use) {
        this.isUse = use;
    }

    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public boolean isGuard() {
        return isGuard;
    }

    /**
     * Declared after the methods, which Java allows; it defaults to false unless the
     * seven-argument constructor or setGuard sets it.
     */
    public boolean isGuard;

    public CarInfo(int carSn, String carName, String expireTime, boolean isUse, int typeLevel, String isLock, boolean isGuard) {
        this.carSn = carSn;
        this.carName = carName;
        this.expireTime = expireTime;
        this.isUse = isUse;
        this.typeLevel = typeLevel;
        this.isLock = isLock;
        this.isGuard = isGuard;
    }
}
