// Stand-in for Carbon (tk.zielony:carbon) carbon.component.MenuItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface MenuItem {
    Drawable getIcon();
    String getTitle();
    boolean isEnabled();
}
