/*
 * Shows a choice between one and two zones. onCreate highlights the button for the current zone,
 * and tapping either row highlights that button, reports 1 or 2 to the listener and dismisses the
 * dialog. handleTouch swaps a button's background on press and release and dismisses the dialog as
 * well.
 */
package divide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.welvidor.ivp.login.R;

public class DivideDialog extends Dialog {

    public OnZoneSelectedListener listener;
    /**
     * Initial selection read in onCreate: any value above 1 highlights the second button, and
     * anything else, including 0 or negatives, highlights the first.
     */
    public int zone;
    public ImageButton zone1Button;
    public ImageButton zone2Button;

    /**
     * Leaves listener null and zone at 0, so the row clicks in onCreate need listener to be
     * assigned before a tap.
     */
    public DivideDialog(Context context) {
        super(context);
    }

    public DivideDialog(Context context, int zone, int theme, OnZoneSelectedListener listener) {
        super(context, theme);
        this.listener = listener;
        this.zone = zone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_divide);
        // The buttons are only looked up here, so handleTouch needs onCreate to have run first or
        // it dereferences null fields.
        zone1Button = (ImageButton) this.findViewById(R.id.divide_1zone_btn);
        zone2Button = (ImageButton) this.findViewById(R.id.divide_2zone_btn);
        if (zone > 1) {
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
        } else {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
        }
        RelativeLayout rlZone1 = (RelativeLayout) this.findViewById(R.id.rl_1zone);
        // Both backgrounds are set because the other button may still be highlighted from the
        // initial zone. The listener is notified before dismissal.
        rlZone1.setOnClickListener(v -> {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            listener.onZoneSelected(1);
            DivideDialog.this.dismiss();
        });
        RelativeLayout rlZone2 = (RelativeLayout) this.findViewById(R.id.rl_2zone);
        rlZone2.setOnClickListener(v -> {
            zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            listener.onZoneSelected(2);
            DivideDialog.this.dismiss();
        });
    }

    /**
     * 处理候选框被触摸之后的事件
     */
    public void handleTouch(int zone, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (zone == 1) {
                zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            } else {
                zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn_selected);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (zone == 1) {
                zone1Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            } else {
                zone2Button.setBackgroundResource(R.drawable.ivp_common_divide_select_btn);
            }
        }
        this.dismiss();
    }

    public interface OnZoneSelectedListener {
        void onZoneSelected(int zone);
    }
}
