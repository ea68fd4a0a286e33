/*
 * Stores one car record as an ObjectBox entity: an @Id field plus carId, desc, canBuy, days, gold,
 * remark and name, all public fields with plain accessors. CarCursor reads these through the
 * getters when writing.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Car {
    /**
     * This is the store key, separate from carId. ObjectBox assigns it on put when it is 0, while
     * carId is an ordinary int column.
     */
    @Id
    public long id;

    public int carId;
    /**
     * desc, remark and name default to null, and CarCursor leaves a null one out of the stored
     * record.
     */
    public String desc;
    public int canBuy;
    public int days;
    public int gold;
    public String remark;
    public String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
