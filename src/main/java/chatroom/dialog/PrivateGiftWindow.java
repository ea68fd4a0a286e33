/*
 * Overlay that inflates a private-gift layout into a FrameLayout and adds it straight to the
 * WindowManager with the caller's layout params, outside any activity view tree. Callers reach the
 * container and red-envelope views through getters and can toggle visibility. They must call
 * removeFromWindow to take the overlay off the screen.
 */
package chatroom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.sdk.R;

public class PrivateGiftWindow {


    public View contentView;
    public FrameLayout rootLayout;

    public Context context;

    public PrivateGiftWindow(Context context, WindowManager.LayoutParams lp) {
        this.context = context;
        rootLayout = new FrameLayout(this.context);

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ivp_common_room_show_private_gift, null);

        rootLayout.setLayoutParams(lp);
        rootLayout.addView(contentView);

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The view is added in the constructor, so each new instance puts another view on screen.
        wm.addView(rootLayout, rootLayout.getLayoutParams());

    }

    public FrameLayout getContainer() {
        return contentView.findViewById(R.id.layoutcontainer);
    }

    public RelativeLayout getRedEnvelope() {
        return contentView.findViewById(R.id.rl_red_envelope);
    }

    public void removeFromWindow() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Removes the view at once. rootLayout must still be attached, because removeViewImmediate
        // throws for a view the WindowManager does not hold.
        wm.removeViewImmediate(rootLayout);
    }

    public void setVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Hides only the inflated content; rootLayout stays attached to the window.
        contentView.setVisibility(visibility);
    }
}
