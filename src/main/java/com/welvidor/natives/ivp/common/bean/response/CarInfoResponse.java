/*
 * Groups three lists of car entries, each list with its own nested bean type, and renders the
 * whole tree as text through chained toString calls. The outer toString concatenates each List,
 * List.toString calls every element's toString, and DefaultCarListBean in turn prints its
 * GetMethodBean. Apart from that, the types only store values set through the public fields or the
 * setters.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class CarInfoResponse {

    /**
     * Each list stays null until set; string concatenation in toString prints a null list as the
     * text null rather than throwing.
     */
    public List<CarInfoBean> carInfo;
    public List<DeamonCarInfoBean> deamonCarInfo;
    public List<DefaultCarListBean> defaultCarList;

    public List<CarInfoBean> getCarInfo() {
        return carInfo;
    }

    public List<DeamonCarInfoBean> getDeamonCarInfo() {
        return deamonCarInfo;
    }

    public List<DefaultCarListBean> getDefaultCarList() {
        return defaultCarList;
    }

    public void setCarInfo(List<CarInfoBean> carInfo) {
        this.carInfo = carInfo;
    }

    public void setDeamonCarInfo(List<DeamonCarInfoBean> deamonCarInfo) {
        this.deamonCarInfo = deamonCarInfo;
    }

    public void setDefaultCarList(List<DefaultCarListBean> defaultCarList) {
        this.defaultCarList = defaultCarList;
    }

    /**
     * The output grows with every element of all three lists, so printing a large response
     * produces a long string.
     */
    @Override
    public String toString() {
        return "CarInfoResponse{" +
                "carInfo=" + carInfo +
                ", deamonCarInfo=" + deamonCarInfo +
                ", defaultCarList=" + defaultCarList +
                '}';
    }

    /**
     * The flag-like fields isLock, isUse and typeLevel are Strings, so tests against them must use
     * String.equals rather than == or an integer comparison.
     */
    public static class CarInfoBean {

        public String carName;
        public String carSn;
        public String expireTime;
        public String isLock;
        public String isUse;
        public String typeLevel;
        /**
         * remark exists only in CarInfoBean; DeamonCarInfoBean has the other six fields but no
         * remark.
         */
        public String remark;

        public String getCarName() {
            return carName;
        }

        public String getCarSn() {
            return carSn;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getTypeLevel() {
            return typeLevel;
        }

        public String getRemark() {
            return remark;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public void setTypeLevel(String typeLevel) {
            this.typeLevel = typeLevel;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Wraps each String field in quotes, so a null field prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "CarInfoBean{" +
                    "carName='" + carName + '\'' +
                    ", carSn='" + carSn + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", isLock='" + isLock + '\'' +
                    ", isUse='" + isUse + '\'' +
                    ", typeLevel='" + typeLevel + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }

    /**
     * Has the same first six fields as CarInfoBean but is a separate class with no common
     * supertype. A list of one type therefore cannot be assigned to a list of the other, and code
     * handling both must convert between them or repeat itself.
     */
    public static class DeamonCarInfoBean {

        public String carName;
        public String carSn;
        public String expireTime;
        public String isLock;
        public String isUse;
        public String typeLevel;

        public String getCarName() {
            return carName;
        }

        public String getCarSn() {
            return carSn;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getTypeLevel() {
            return typeLevel;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public void setTypeLevel(String typeLevel) {
            this.typeLevel = typeLevel;
        }

        /**
         * Same layout as CarInfoBean.toString, without remark.
         */
        @Override
        public String toString() {
            return "DeamonCarInfoBean{" +
                    "carName='" + carName + '\'' +
                    ", carSn='" + carSn + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", isLock='" + isLock + '\'' +
                    ", isUse='" + isUse + '\'' +
                    ", typeLevel='" + typeLevel + '\'' +
                    '}';
        }
    }

    /**
     * Unlike the other two beans, id is an int, and the purchase details are a nested
     * GetMethodBean object instead of flat String flags.
     */
    public static class DefaultCarListBean {

        public String desc;
        /**
         * Because the field is named getMethod, its accessor becomes getGetMethod and its setter
         * setGetMethod.
         */
        public GetMethodBean getMethod;
        public int id;
        public String name;

        public String getDesc() {
            return desc;
        }

        public GetMethodBean getGetMethod() {
            return getMethod;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGetMethod(GetMethodBean getMethod) {
            this.getMethod = getMethod;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * getMethod is printed without quotes through its own toString, or as null when it is
         * unset.
         */
        @Override
        public String toString() {
            return "DefaultCarListBean{" +
                    "desc='" + desc + '\'' +
                    ", getMethod=" + getMethod +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Holds three ints, canBuy, days and gold, plus a String remark. An int that is never set
         * reads as 0, which cannot be told apart from an explicit 0.
         */
        public static class GetMethodBean {

            public int canBuy;
            public int days;
            public int gold;
            public String remark;

            public int getCanBuy() {
                return canBuy;
            }

            public int getDays() {
                return days;
            }

            public int getGold() {
                return gold;
            }

            public String getRemark() {
                return remark;
            }

            public void setCanBuy(int canBuy) {
                this.canBuy = canBuy;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Ints print bare and remark in quotes: canBuy=1, days=30, gold=500 and remark x give
             * GetMethodBean{canBuy=1, days=30, gold=500, remark='x'}.
             */
            @Override
            public String toString() {
                return "GetMethodBean{" +
                        "canBuy=" + canBuy +
                        ", days=" + days +
                        ", gold=" + gold +
                        ", remark='" + remark + '\'' +
                        '}';
            }
        }
    }
}
