/*
 * Holds store data: two int totals, amount and conchAmount, and a list of FruitGift entries, each
 * with a name, a count, a price and an sn string. Fields are public with direct accessors. Nothing
 * validates the values or ties the totals to the list, and the list may be null.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class WulinStoreRaw {

    public int amount;
    public int conchAmount;
    public List<FruitGift> list;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(int conchAmount) {
        this.conchAmount = conchAmount;
    }

    public List<FruitGift> getList() {
        return list;
    }

    public void setList(List<FruitGift> list) {
        this.list = list;
    }

    /**
     * giftName and giftSn stay null until set, while giftNum and giftPrice default to 0.
     */
    public static class FruitGift {

        public String giftName;
        public int giftNum;
        public int giftPrice;
        public String giftSn;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getGiftSn() {
            return giftSn;
        }

        public void setGiftSn(String giftSn) {
            this.giftSn = giftSn;
        }
    }
}
