/*
 * Holds a state snapshot: current status, remaining time, serial id, start cell, a VIP limit, the
 * bets, an integer config list, the gifts and prize, and history entries. Its nested GiftsBean,
 * PrizeBean and BetBean share names with WulinBetResult's nested types but are separate classes
 * with different fields, so values pass between the two only by copying field by field. Every
 * field is public, with accessors that read or write it directly. toString renders the whole tree
 * as one string.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class WulinInfo {

    /**
     * currentStatus, isFirst and remainingTime are plain ints with no range or unit enforced here,
     * and a value that is never set stays 0.
     */
    public int currentStatus;
    public GiftsBean gifts;
    public int isFirst;
    public PrizeBean prize;
    public int remainingTime;
    /**
     * serialId is the only String at this level and stays null until set. toString wraps it in
     * single quotes, so an unset value prints as serialId='null'.
     */
    public String serialId;
    public int startCell;
    public int vipLimit;
    public List<BetBean> bet;
    /**
     * config holds boxed Integers, so its entries can be null. Their order is kept as given.
     */
    public List<Integer> config;
    public List<HistoryLotteryInfoBean> historyLotteryInfo;

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public GiftsBean getGifts() {
        return gifts;
    }

    public void setGifts(GiftsBean gifts) {
        this.gifts = gifts;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getStartCell() {
        return startCell;
    }

    public void setStartCell(int startCell) {
        this.startCell = startCell;
    }

    public int getVipLimit() {
        return vipLimit;
    }

    public void setVipLimit(int vipLimit) {
        this.vipLimit = vipLimit;
    }

    public List<BetBean> getBet() {
        return bet;
    }

    public void setBet(List<BetBean> bet) {
        this.bet = bet;
    }

    public List<Integer> getConfig() {
        return config;
    }

    public void setConfig(List<Integer> config) {
        this.config = config;
    }

    public List<HistoryLotteryInfoBean> getHistoryLotteryInfo() {
        return historyLotteryInfo;
    }

    public void setHistoryLotteryInfo(List<HistoryLotteryInfoBean> historyLotteryInfo) {
        this.historyLotteryInfo = historyLotteryInfo;
    }

    public static class GiftsBean {

        public int cost;
        /**
         * items is an unbounded wildcard list, so its elements come back as Object and callers
         * must cast them. WulinBetResult.GiftsBean, by contrast, types them as ItemsBean.
         */
        public List<?> items;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public List<?> getItems() {
            return items;
        }

        public void setItems(List<?> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "GiftsBean{" +
                    "cost=" + cost +
                    ", items=" + items +
                    '}';
        }
    }

    /**
     * Carries only isLuck. The cell list found in WulinBetResult.PrizeBean has no counterpart
     * here.
     */
    public static class PrizeBean {

        public int isLuck;

        public int getIsLuck() {
            return isLuck;
        }

        public void setIsLuck(int isLuck) {
            this.isLuck = isLuck;
        }

        @Override
        public String toString() {
            return "PrizeBean{" +
                    "isLuck=" + isLuck +
                    '}';
        }
    }

    /**
     * One bet entry pairs a coin amount with a coinType and a fruitId, all plain ints that default
     * to 0.
     */
    public static class BetBean {

        public int coin;
        public int coinType;
        public int fruitId;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCoinType() {
            return coinType;
        }

        public void setCoinType(int coinType) {
            this.coinType = coinType;
        }

        public int getFruitId() {
            return fruitId;
        }

        public void setFruitId(int fruitId) {
            this.fruitId = fruitId;
        }

        @Override
        public String toString() {
            return "BetBean{" +
                    "coin=" + coin +
                    ", coinType=" + coinType +
                    ", fruitId=" + fruitId +
                    '}';
        }
    }

    /**
     * Builds the text by string concatenation, so null members print as "null" and nested objects
     * use their own toString. For example, if bet is an ArrayList holding one BetBean with coin 10
     * and the other fields unset, it prints as bet=[BetBean{coin=10, coinType=0, fruitId=0}].
     */
    @Override
    public String toString() {
        return "WulinInfo{" +
                "currentStatus=" + currentStatus +
                ", gifts=" + gifts +
                ", isFirst=" + isFirst +
                ", prize=" + prize +
                ", remainingTime=" + remainingTime +
                ", serialId='" + serialId + '\'' +
                ", startCell=" + startCell +
                ", vipLimit=" + vipLimit +
                ", bet=" + bet +
                ", config=" + config +
                ", historyLotteryInfo=" + historyLotteryInfo +
                '}';
    }
}
