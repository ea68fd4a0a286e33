// Stand-in for Carbon (tk.zielony:carbon) carbon.component.AvatarTextItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface AvatarTextItem {
    Drawable getAvatar();
    String getText();
}
