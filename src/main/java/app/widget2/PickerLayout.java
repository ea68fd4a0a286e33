/*
 * A FrameLayout that declares OnPickListener, a callback receiving a picked value as a string, and
 * offers a setter for it.
 */
package app.widget2;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerLayout extends FrameLayout {
    public interface OnPickListener {
        void onPick(String value);
    }

    public PickerLayout(Context context) {
        super(context);
    }

    public void setOnPickListener(OnPickListener listener) {
    }
}
