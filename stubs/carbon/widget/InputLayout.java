// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.InputLayout: a vertical layout around an input
// field with a label above it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InputLayout extends android.widget.LinearLayout {
    private final android.widget.TextView label;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new android.widget.TextView(context);
        addView(label);
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }
}
