// Stand-in for Carbon (tk.zielony:carbon) carbon.widget.TextMarker: an empty view that Carbon rows use
// to line their icons up with the text; it draws nothing.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TextMarker extends View {
    public TextMarker(Context context) {
        super(context);
    }

    public TextMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
