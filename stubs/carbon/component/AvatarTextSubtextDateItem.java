// Stand-in for Carbon (tk.zielony:carbon) carbon.component.AvatarTextSubtextDateItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface AvatarTextSubtextDateItem {
    Drawable getAvatar();
    String getText();
    String getSubtext();
    String getDate();
}
