/*
 * A bottom-anchored dialog with no title that shows the more panel layout at full screen width and
 * 260dp height, and tells an optional callback when it is dismissed. onCreate sets the style,
 * onCreateView styles the window and inflates the panel, and onResume applies the size using the
 * context stored in onAttach.
 */
package app.gift;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvidor.natives.ivp.sdk.R;

import app.util.ScreenUtils;
import app.util.ScreenUtils;

/**
 * 更多面板弹窗
 */
public class MoreDialogFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public Context context;

    public DismissCallback dismissListener;

    /**
     * 参数未使用
     */
    public static MoreDialogFragment newInstance(boolean isMob, boolean isShow) {
        return new MoreDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window gets a transparent background, bottom gravity and a custom animation before
        // the panel is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_mob_more_panel_view, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // Size is measured with the context stored in onAttach.
        super.onResume();
        // 设置显示的宽、高。
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context),
                ScreenUtils.dp2px(context, 260));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called in this order once the host activity is created.
        setupViews();
        loadData();
        setupListeners();
    }

    private void setupViews() {
    }

    private void loadData() {
    }

    private void setupListeners() {
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, and onResume uses it for sizing.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 回调告诉fragment的使用者dialog被dismiss了
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(DismissCallback dismissListener) {
        // Replaces any earlier callback; null turns the callback off.
        this.dismissListener = dismissListener;
    }
}
