/*
 * Checks the binding mapper in two ways. Inflating TextBinding must give the generated
 * TextBindingImpl, whose text shows once the main looper runs the pending update. Asking the
 * mapper for a binding on a row whose root tag names a different layout must throw
 * IllegalArgumentException.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding2.TextBinding;
import app.databinding2.TextBindingImpl;
import carbon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Carbon rows inflated through their binding classes get the binding the mapper picks by layout and tag. */
@RunWith(RobolectricTestRunner.class)
public class CarbonDataBinderMapperTest {

    @Test
    public void textRowShowsItsTextOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBinding binding = TextBinding.inflate(activity.getLayoutInflater());
        assertTrue(binding instanceof TextBindingImpl);
        activity.setContentView(binding.textView.getRootView());

        binding.setText("直播间设置");
        // Idling the main looper lets the pending binding update run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("直播间设置", binding.textView.getText().toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rootWithAnotherLayoutsTagIsRefused() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.carbon_row_text, null);
        // The tag names a different layout from the id passed to getDataBinder, and that mismatch
        // is what the test expects to throw.
        root.setTag("layout/carbon_row_header_0");
        new CarbonDataBinderMapper().getDataBinder(null, root, R.layout.carbon_row_text);
    }
}
