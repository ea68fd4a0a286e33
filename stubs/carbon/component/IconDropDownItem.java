// Stand-in for Carbon (tk.zielony:carbon) carbon.component.IconDropDownItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconDropDownItem {
    Drawable getIcon();
    String getHint();
    java.io.Serializable getSelectedItem();
}
