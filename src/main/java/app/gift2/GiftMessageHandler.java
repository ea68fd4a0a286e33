/*
 * Accepts Android Message objects and reports an integer count.
 */
package app.gift2;

import android.os.Message;

public interface GiftMessageHandler {

    void onSendMsg(Message message);

    int getCount();
}
