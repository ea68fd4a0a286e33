/*
 * Drives the helper through text changes and one click. Typing hides the clear button, and
 * emptying the input shows it while a target is set. Clicking it calls the callback and hides it.
 * Once the target is gone, emptying the input keeps the button hidden.
 */
package app.gift3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The whisper input of the live room: the clear button shows only while the input is empty and a
 * whisper target is set; tapping it drops the target.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearableEditTextHelperTest {

    @Test
    public void clearButtonShowsOnlyForEmptyInputWithTarget() {
        Context context = RuntimeEnvironment.getApplication();
        EditText input = new EditText(context);
        ImageView clear = new ImageView(context);
        // A one-element array lets the callback lambda record that it ran.
        boolean[] cleared = {false};
        new ClearableEditTextHelper(input, () -> cleared[0] = true, context, clear, "小明");

        input.setText("你好");
        assertEquals(View.GONE, clear.getVisibility());
        input.setText("");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertTrue(cleared[0]);
        assertEquals(View.GONE, clear.getVisibility());
        // Typing and then clearing again after the click shows that the target stays dropped.
        input.setText("x");
        input.setText("");
        assertEquals(View.GONE, clear.getVisibility());
    }
}
