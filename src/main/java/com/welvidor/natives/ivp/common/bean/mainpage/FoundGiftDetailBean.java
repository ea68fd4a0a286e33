/*
 * Holds one item of a gift's detail: a name, the int count stuffNums and the int type stuffType.
 * The class has plain getters and setters and a toString that prints all three. The ints default
 * to 0 and the name to null when they are absent.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FoundGiftDetailBean {
    /**
     * stuffName : ???
     * stuffNums : 1
     * stuffType : 23
     */

    public String stuffName;
    public int stuffNums;
    public int stuffType;

    public String getStuffName() {
        return stuffName;
    }

    public int getStuffNums() {
        return stuffNums;
    }

    public int getStuffType() {
        return stuffType;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public void setStuffNums(int stuffNums) {
        this.stuffNums = stuffNums;
    }

    public void setStuffType(int stuffType) {
        this.stuffType = stuffType;
    }

    @Override
    public String toString() {
        return "FoundGiftDetailBean{" +
                "stuffName='" + stuffName + '\'' +
                ", stuffNums=" + stuffNums +
                ", stuffType=" + stuffType +
                '}';
    }
}
