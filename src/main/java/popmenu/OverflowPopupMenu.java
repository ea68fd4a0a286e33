/*
 * A full-width popup offers camera controls for flash, camera switching, beauty and thin, with
 * icons and labels set from the on/off states given to the constructor. Each tap dismisses the
 * popup and then hands the tapped view to the caller's listener, which tells the entries apart by
 * view id. The camera-switch entry is hidden when there is at most one camera. The states are
 * fixed at construction; tapping an entry does not change its icon or label.
 */
package popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

public class OverflowPopupMenu extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "OverFlowPopupMenu";

    /**
     * Receives the tapped view after the popup is dismissed; may be null, in which case taps only
     * close the popup.
     */
    public View.OnClickListener clickListener;
    public Context context;
    public View contentView;

    /**
     * For each switch, true selects the open icon together with the close text resource and false
     * the reverse.
     */
    public OverflowPopupMenu(Activity context, int cameraCount, boolean isFlashOpen, boolean isBeautyOpen,
            boolean isThinOpen, View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        this.clickListener = clickListener;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ivp_live_popup_camera, null);
        contentView.findViewById(R.id.menu_live_flash).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_camera_toggle).setOnClickListener(this);
        // With 0 or 1 cameras the toggle is GONE, so it takes no space in the row.
        if (cameraCount <= 1) {
            contentView.findViewById(R.id.menu_live_camera_toggle).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.menu_live_beauty).setOnClickListener(this);

        contentView.findViewById(R.id.menu_live_thin).setOnClickListener(this);

        if (isFlashOpen) {
            ((ImageView) contentView.findViewById(R.id.iv_live_flash)).setImageResource(
                    R.drawable.ivp_live_room_pop_flash_open);
            ((TextView) contentView.findViewById(R.id.tv_live_flash)).setText(
                    R.string.imi_live_room_flash_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_flash)).setImageResource(
                    R.drawable.ivp_live_room_pop_flash_close);
            ((TextView) contentView.findViewById(R.id.tv_live_flash)).setText(
                    R.string.imi_live_room_flash_open);
        }

        if (isBeautyOpen) {
            ((ImageView) contentView.findViewById(R.id.iv_live_beauty)).setImageResource(
                    R.drawable.ivp_live_room_pop_beauty_open);
            ((TextView) contentView.findViewById(R.id.tv_live_beauty)).setText(
                    R.string.imi_live_room_beauty_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_beauty)).setImageResource(
                    R.drawable.ivp_live_room_pop_beauty_close);
            ((TextView) contentView.findViewById(R.id.tv_live_beauty)).setText(
                    R.string.imi_live_room_beauty_open);
        }

        if (isThinOpen) {
            ((ImageView) contentView.findViewById(R.id.iv_live_thin)).setImageResource(
                    R.drawable.ivp_live_room_pop_thin_open);
            ((TextView) contentView.findViewById(R.id.tv_live_thin)).setText(
                    R.string.imi_live_room_thin_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_thin)).setImageResource(
                    R.drawable.ivp_live_room_pop_thin_close);
            ((TextView) contentView.findViewById(R.id.tv_live_thin)).setText(
                    R.string.imi_live_room_thin_open);
        }

        configure(context);
    }

    /**
     * The height is 48 density-independent pixels turned into pixels; for example, a density of 3
     * gives 144.
     */
    private void configure(Context context) {
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight((int) (context.getResources().getDisplayMetrics().density * 48));

        // A non-null, fully transparent background lets the layout's own background show while
        // still giving the popup a background drawable.
        this.setBackgroundDrawable(new ColorDrawable(0));

        // Being focusable lets the popup receive key events such as back and close when touched
        // outside.
        this.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so any UI the listener opens appears
        // after the menu has closed.
        this.dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

}
