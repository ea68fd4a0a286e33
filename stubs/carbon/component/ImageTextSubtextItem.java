// Stand-in for Carbon (tk.zielony:carbon) carbon.component.ImageTextSubtextItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface ImageTextSubtextItem {
    Drawable getImage();
    String getText();
    String getSubtext();
}
