// Stand-in for Carbon (tk.zielony:carbon) carbon.component.IconPasswordItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconPasswordItem {
    Drawable getIcon();
    String getHint();
    String getText();
}
