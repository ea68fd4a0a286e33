/*
 * Checks the six-box code input with plain EditText children. It reports the joined code to its
 * listener only once the last box gets a digit. A delete key pressed in an empty box clears the
 * box before it, and clearCode empties every box.
 */
package com.welvidor.ivp.login.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code page and the teenager password page take a code one digit per box. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeInputTest {

    /**
     * A one-slot array, so the listener lambda can write the reported code where the test reads
     * it; it stays null until the input reports.
     */
    private final String[] result = new String[1];

    @Test
    public void reportsTheCodeOnlyWhenEveryBoxIsFilled() {
        VerificationCodeInput input = new VerificationCodeInput(RuntimeEnvironment.getApplication());
        input.setOnCompleteListener(code -> result[0] = code);
        assertEquals(6, input.getChildCount());

        // Boxes 0 to 4 get "1" to "5", which leaves the sixth empty, so no code may be reported
        // yet.
        for (int i = 0; i < 5; i++) {
            ((EditText) input.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        assertNull(result[0]);
        ((EditText) input.getChildAt(5)).setText("6");
        assertEquals("123456", result[0]);
    }

    @Test
    public void deleteInAnEmptyBoxClearsThePreviousOneAndClearCodeEmptiesAll() {
        VerificationCodeInput input = new VerificationCodeInput(RuntimeEnvironment.getApplication());
        EditText first = (EditText) input.getChildAt(0);
        EditText second = (EditText) input.getChildAt(1);
        first.setText("7");

        // The second box is empty here, so the delete acts on the first box and clears its "7".
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", first.getText().toString());

        first.setText("7");
        second.setText("8");
        input.clearCode();
        assertEquals("", first.getText().toString());
        assertEquals("", second.getText().toString());
    }
}
