/*
 * Declares the callbacks a gift display receives: a position-tagged event, styled text in several
 * forms, a track bean, gift message fields as strings, and a call to clear everything shown.
 */
package app.gift2;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;

public interface GiftDisplayView {

    void showEvent(int position, Object user);


    void showSpannable(SpannableString spannableString);

    void showBuilder(SpannableStringBuilder spannableStringBuilder);

    void showTrack(GiftTrackBean giftTrackBean);

    void showGiftMessage(String giftId, String giftNumber, String nickName, String userName);

    void showFloating(SpannableStringBuilder spannableStringBuilder);

    void showMarquee(SpannableStringBuilder spannableStringBuilder);

    void clearDisplay();
}
