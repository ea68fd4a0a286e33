/*
 * Two callbacks: one with gift id, type and count, one passing a Message.
 */
package app.listener;

import android.os.Message;

public interface GiftCallback {
    public void onSetFastGift(int giftId, int type,int giftNum);

    public void onSendMsg(Message msg);
}
