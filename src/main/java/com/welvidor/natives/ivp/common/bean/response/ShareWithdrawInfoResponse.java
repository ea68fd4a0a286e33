/*
 * Withdrawal-history reply: a current amount, a total count and a list of ListBean records, each a
 * flat set of ids, times and status codes. Getters and setters only pass values and references
 * through. Nothing here builds, filters or sums the list.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class ShareWithdrawInfoResponse {

    /**
     * Held as a double, so amounts carry binary floating-point rounding; 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    public double curAmount;
    /**
     * Stored separately from list and never derived from it, so it can differ from list.size(),
     * for example a total of 30 with 10 entries in the list.
     */
    public int totalNum;
    /**
     * Null until set. setList keeps the caller's list object itself, so later changes to that list
     * show through here.
     */
    public List<ListBean> list;

    public double getCurAmount() {
        return curAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCurAmount(double curAmount) {
        this.curAmount = curAmount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public static class ListBean {

        /**
         * Times are kept as Strings, so no parsing or time-zone handling happens in this class.
         */
        public String addTime;
        public int depositNum;
        public int auditStatus;
        public String updateTime;
        public int id;
        public int operateId;
        public int userId;

        public String getAddTime() {
            return addTime;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getDepositNum() {
            return depositNum;
        }

        public int getId() {
            return id;
        }

        public int getOperateId() {
            return operateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setDepositNum(int depositNum) {
            this.depositNum = depositNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperateId(int operateId) {
            this.operateId = operateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
