// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.SearchEditText: used here as a plain android.widget.EditText.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchEditText extends android.widget.EditText {
    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
