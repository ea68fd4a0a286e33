// Stand-in for Carbon (tk.zielony:carbon) carbon.component.IconTextItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconTextItem {
    Drawable getIcon();
    String getText();
}
