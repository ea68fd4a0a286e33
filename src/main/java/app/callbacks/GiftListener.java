/*
 * Callback reporting a chosen gift together with its position and count.
 */
package app.callbacks;

import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;

public interface GiftListener {

    void onGiftSelected(FoundGiftBean giftBean, int giftPos, int giftCount);
}
