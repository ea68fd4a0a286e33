/*
 * Page holding a seal grid. The constructor picks one of three fixed id groups by index and binds
 * it to a GridView through SealAdapter. A tapped cell reports the seal id at that position to the
 * registered SealSelectListener.
 */
package chatroom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.sdk.R;

import app.chatroom.adapter.SealAdapter;

import app.util.Logger2;

public class UserInfoSealView extends LinearLayout {
    public static final String TAG = "UserInfoSealPage";
    public View rootView;
    public SealSelectListener listener;
    public Context context;
    /**
     * Fixed groups of seal ids holding 15, 13 and 15 entries.
     */
    public final int[] sealGroupA = {4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008,
            4011, 4012, 4013, 4014, 4015, 4016, 4017};
    public final int[] sealGroupB = {4018, 4019, 4020, 4021, 4022, 4023, 4024, 4025, 4026,
            4027, 4028, 4029, 4030};
    public final int[] sealGroupC = {4101, 4102, 4103, 4104, 4105, 4106, 4107, 4108, 4109,
            4110, 4111, 4112, 4113, 4114, 4115};
    public int[] currentSealIds;

    public UserInfoSealView(Context context, int resId) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.ivp_common_userinfo_seal_page, null);
        this.addView(rootView);
        // setResId has to run before bindGridView, because the adapter and the click handler read
        // currentSealIds.
        setResId(resId);
        bindGridView();
    }

    /**
     * This constructor inflates nothing and binds no grid, so rootView and currentSealIds stay
     * null.
     */
    public UserInfoSealView(Context context) {
        super(context);
    }

    private void bindGridView() {
        GridView gv = (GridView) rootView.findViewById(R.id.gv_userinfo_seal);
        gv.setAdapter(new SealAdapter(context, currentSealIds));
        gv.setOnItemClickListener((parent, view, position, id) ->
        {
            // position indexes currentSealIds; for example, position 2 in group A reports 4003.
            Logger2.debug(TAG, position + "_sealId>>" + currentSealIds[position]);
            if (listener != null) {
                listener.onSealSelected(currentSealIds[position]);
            }
        });
    }

    public void setResId(int resId) {
        // Only 0, 1 and 2 select a group; any other value leaves currentSealIds as it was.
        if (resId == 0) {
            currentSealIds = sealGroupA;
        } else if (resId == 1) {
            currentSealIds = sealGroupB;
        } else if (resId == 2) {
            currentSealIds = sealGroupC;
        }
    }

    public void setSealSelectListener(SealSelectListener l) {
        listener = l;
    }

    public interface SealSelectListener {
        void onSealSelected(int resId);
    }
}
