// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.DropDown: used here as a plain android.widget.Spinner.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDown extends android.widget.Spinner {
    public DropDown(Context context) {
        super(context);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
