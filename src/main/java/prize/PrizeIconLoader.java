/*
 * Finds the drawable by building its name from the prize id at run time, then sets it on the given
 * view.
 */
package prize;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the icon bundled with the app for a prize: the drawable ivp_common_roller_&lt;prizeId&gt;.
 */
public class PrizeIconLoader {

    public static void loadIcon(ImageView iconImage, int prizeId) {
        Context context = iconImage.getContext();
        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed to the view
        // unchanged.
        int resId = context.getResources().getIdentifier("ivp_common_roller_" + prizeId, "drawable",
                context.getPackageName());
        iconImage.setImageResource(resId);
    }
}
