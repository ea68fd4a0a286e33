/*
 * Receives a NormalGiftView instance to show.
 */
package app.gift2;

import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;

public interface NormalGiftListener {

    void showNormalGift(NormalGiftView v);
}
