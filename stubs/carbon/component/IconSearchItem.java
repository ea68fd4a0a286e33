// Stand-in for Carbon (tk.zielony:carbon) carbon.component.IconSearchItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconSearchItem {
    Drawable getIcon();
    String getHint();
    String getQuery();
}
