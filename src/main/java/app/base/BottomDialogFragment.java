/*
 * Bottom-anchored dialog base: BaseDialogFragment.onStart gives it full screen width and the
 * bottom animation, using the NoBackgroundDimDialog theme.
 */
package app.base;

import android.view.Gravity;

import com.welvidor.natives.ivp.sdk.R;

public abstract class BottomDialogFragment extends BaseDialogFragment{

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
