/*
 * Holds one gift item as plain mutable fields with a getter and setter each; nothing is derived or
 * checked, so an unset number reads 0 and unset text null. Being Serializable lets a list of items
 * travel with its parent object, but the fields inherited from EntityInfo are written only if
 * EntityInfo is itself Serializable.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.io.Serializable;

/**
 * One item of a gift package or a multi-send combo (stuffSn, stuffName, stuffType, stuffNums and
 * the picture file shown for it). Serializable because GiftInfo carries a list of them.
 */
public class GiftItemInfo extends com.welvidor.natives.ivp.common.bean.EntityInfo implements Serializable {

    public int id;
    public String name;
    public String fileName;
    public int type;
    public int packageType;
    /**
     * Count of this item; 0 when never set.
     */
    public int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
