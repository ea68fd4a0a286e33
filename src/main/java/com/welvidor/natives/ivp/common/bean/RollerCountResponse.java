/*
 * Models a response envelope: msg and result at the top, and a DataBean holding canOpenCount plus
 * a list of ListBean rows. Callers reach the rows through getData().getList(). Nothing here
 * initializes data or list, so both must be checked for null first.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class RollerCountResponse {

    public String msg;
    public int result;
    /**
     * Null until assigned; no default instance is created.
     */
    public DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it and ListBean can each be created on their own without an
     * enclosing instance.
     */
    public static class DataBean {

        /**
         * Kept separately from list; nothing here checks that it matches the number of rows or
         * their status values.
         */
        public int canOpenCount;
        public List<ListBean> list;

        public int getCanOpenCount() {
            return canOpenCount;
        }

        public void setCanOpenCount(int canOpenCount) {
            this.canOpenCount = canOpenCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of seven int fields. completedValue and nextValue are separate numbers and no
         * method here relates them, so any ratio, such as 3 of 5, is left to the caller to
         * compute.
         */
        public static class ListBean {

            public int awardType;
            public int completedValue;
            public int id;
            public int nextValue;
            public int orderNo;
            public int status;
            public int userId;

            public int getAwardType() {
                return awardType;
            }

            public void setAwardType(int awardType) {
                this.awardType = awardType;
            }

            public int getCompletedValue() {
                return completedValue;
            }

            public void setCompletedValue(int completedValue) {
                this.completedValue = completedValue;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getNextValue() {
                return nextValue;
            }

            public void setNextValue(int nextValue) {
                this.nextValue = nextValue;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
