// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.RadioButton: used here as a plain android.widget.RadioButton.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RadioButton extends android.widget.RadioButton {
    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
