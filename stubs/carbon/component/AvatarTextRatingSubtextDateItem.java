// Stand-in for Carbon (tk.zielony:carbon) carbon.component.AvatarTextRatingSubtextDateItem: the data one Carbon row shows.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface AvatarTextRatingSubtextDateItem {
    Drawable getAvatar();
    String getText();
    int getRating();
    String getSubtext();
    String getDate();
}
