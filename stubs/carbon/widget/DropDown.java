// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.DropDown: a text field that shows the selected
// item; the bindings set its text. Here a plain android.widget.EditText without the popup.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDown extends android.widget.EditText {
    public DropDown(Context context) {
        super(context);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
