/*
 * Holds a bet result as plain data: the gift cost and item counts, the prize cells and luck flag,
 * and a list of HistoryLotteryInfoBean entries. Every field is public and also has a getter and
 * setter, and both paths read or write the same value. Nothing is copied or checked, so any field
 * may be null or zero until a caller sets it.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class WulinBetResult {

    public GiftsBean gifts;
    public PrizeBean prize;
    public List<HistoryLotteryInfoBean> historyLotteryInfo;

    public GiftsBean getGifts() {
        return gifts;
    }

    public void setGifts(GiftsBean gifts) {
        this.gifts = gifts;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public List<HistoryLotteryInfoBean> getHistoryLotteryInfo() {
        return historyLotteryInfo;
    }

    public void setHistoryLotteryInfo(List<HistoryLotteryInfoBean> historyLotteryInfo) {
        this.historyLotteryInfo = historyLotteryInfo;
    }

    /**
     * This nested type is separate from WulinInfo.GiftsBean. Here items is typed as a list of
     * ItemsBean, and each entry pairs a giftId with a count in nums.
     */
    public static class GiftsBean {

        public int cost;
        public List<ItemsBean> items;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            public int giftId;
            public int nums;

            public int getGiftId() {
                return giftId;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }
        }
    }

    /**
     * Unlike WulinInfo.PrizeBean, this one also carries cell, a list of boxed Integers that can
     * hold nulls. isLuck is a plain int, and no range is enforced here.
     */
    public static class PrizeBean {

        public List<Integer> cell;
        public int isLuck;

        public List<Integer> getCell() {
            return cell;
        }

        public void setCell(List<Integer> cell) {
            this.cell = cell;
        }

        public int getIsLuck() {
            return isLuck;
        }

        public void setIsLuck(int isLuck) {
            this.isLuck = isLuck;
        }

    }

}
