// Stand-in for Carbon (tk.zielony:carbon) carbon.component.ImageTextSubtextDateItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface ImageTextSubtextDateItem {
    Drawable getImage();
    String getText();
    String getSubtext();
    String getDate();
}
