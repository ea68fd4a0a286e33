/*
 * Nests the wheel state under data, so callers check result and then a possibly null data before
 * reading the prizes.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * Roller game state: result code and the prizes on the wheel with the resets used.
 */
public class RollerInfoResponse {
    public int result;
    public DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int resetTime;
        /**
         * prize holds the wheel cells in the order given and is null if absent.
         */
        public List<PrizeBean> prize;

        public int getResetTime() {
            return resetTime;
        }

        public List<PrizeBean> getPrize() {
            return prize;
        }

        /**
         * A wheel cell; id 0 is an empty cell.
         */
        public static class PrizeBean {
            /**
             * Unset, id is 0, so a cell built without an id counts as empty.
             */
            public int id;
            /**
             * num is text and is shown as is.
             */
            public String num;

            public int getId() {
                return id;
            }

            /**
             * The setters let a cell be changed in place inside the prize list.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
