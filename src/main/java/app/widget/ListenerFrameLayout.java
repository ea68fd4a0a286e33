/*
 * A FrameLayout whose setTextListener ignores its argument, so no TextListener passed here is
 * stored or called.
 */
package app.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ListenerFrameLayout extends FrameLayout {

    public ListenerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public void setTextListener(TextListener listener) {

    }

    public interface TextListener {

        void onText(String text);
    }
}
