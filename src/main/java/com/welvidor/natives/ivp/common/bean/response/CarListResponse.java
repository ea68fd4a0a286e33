/*
 * Holds a version string and a list of car entries, each entry with a nested bean of purchase
 * terms. The types only store values and define no toString, so printing them shows Object's
 * default class name and hash text.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class CarListResponse {

    public String version;
    public List<CarInfosBean> carInfos;

    public List<CarInfosBean> getCarInfos() {
        return carInfos;
    }

    public String getVersion() {
        return version;
    }

    public void setCarInfos(List<CarInfosBean> carInfos) {
        this.carInfos = carInfos;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Has the same fields as CarInfoResponse.DefaultCarListBean but is a distinct class, so
     * instances of one cannot be assigned to the other.
     */
    public static class CarInfosBean {

        public String desc;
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
         * Duplicates CarInfoResponse.DefaultCarListBean.GetMethodBean field for field, with
         * canBuy, days and gold reading as 0 when never set, yet the two types cannot be used in
         * place of each other.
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
        }
    }
}
