// Stand-in for the AndroidX data-binding adapters (androidx.databinding.adapters.TextViewBindingAdapter):
// sets a bound text, leaving the view alone when the text is already the same.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Ignores span-only changes; AndroidX sets a Spanned text again when its spans differ.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
