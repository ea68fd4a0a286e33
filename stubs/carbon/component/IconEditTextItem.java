// Stand-in for Carbon (tk.zielony:carbon) carbon.component.IconEditTextItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconEditTextItem {
    Drawable getIcon();
    String getHint();
    String getText();
}
