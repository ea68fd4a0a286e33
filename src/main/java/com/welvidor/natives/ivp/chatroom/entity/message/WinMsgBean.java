/*
 * Holds a nickname, a user id and a list of gift entries, where each entry gives a gift id, a gift
 * name and a nums count.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

import java.util.List;

public class WinMsgBean {

    public String nickname;  //主播名字
    public int userId;    //主播id
    /**
     * Null until set. setGifts stores the caller's list itself without copying, so later edits to
     * that list show through getGifts.
     */
    public List<GiftsBean> gifts;

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static, so an entry can be built without an outer WinMsgBean. nums has no range check and
     * may hold 0 or a negative value.
     */
    public static class GiftsBean {

        public int giftId;
        public String giftName;
        public int nums;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getNums() {
            return nums;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
