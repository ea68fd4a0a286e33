/*
 * Inflates the step-1 certification layout from the application context, with no activity. It
 * reads back what the custom views FindItemLayout and IdCardItem took from their XML attributes:
 * the name row's label, its visible input and that input's hint, and the hand-held card's warning
 * text.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yunshang.play17.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Certification step 1 inflates: its rows read label and hint, its card slots title and warning, by index. */
@RunWith(RobolectricTestRunner.class)
public class CertificationStep1LayoutTest {

    @Test
    public void step1RowsAndCardsReadTheirAttributes() {
        // With a null parent, inflate returns the layout's root itself, attached to nothing.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.ivp_fragment_step1, null);
        FindItemLayout name = root.findViewById(R.id.step1_name);
        assertEquals("真实姓名", ((TextView) name.findViewById(R.id.item_text)).getText().toString());
        assertEquals(View.VISIBLE, name.getDetailEt().getVisibility());
        assertEquals("请输入真实姓名", name.getDetailEt().getHint().toString());
        // The card is looked up by its own id, and its warning by the id it shares with every card
        // slot.
        IdCardItem hand = root.findViewById(R.id.step1_hand);
        assertEquals("*请上传手持身份证照片", ((TextView) hand.findViewById(R.id.id_card_warning)).getText().toString());
    }
}
