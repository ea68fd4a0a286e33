/*
 * Progress dialog that replaces the default content with a custom layout and plays a frame
 * animation while shown. onCreate inflates the layout and keeps its image view. onStart, which
 * runs after onCreate, fetches the animation drawable, sets it as that view's background and
 * starts it, and onStop stops it. setDimWindow is an optional call that dims what lies behind the
 * window.
 */
package app.live.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

public class LoadingDialog extends ProgressDialog {
    private Context context;
    private ImageView loadingView;
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.imi_dialog);
        this.context = context;
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    private void startAnimation() {
        // A new drawable is fetched on each start, so stopAnimation only stops the one from the
        // latest start.
        animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.ivp_loading_refresh);
        loadingView.setBackground(animation);
        animation.start();
    }

    /***
     * 半透明显示窗口
     */
    public void setDimWindow() {
        WindowManager.LayoutParams lp;
        Window window;
        window = getWindow();
        lp = window.getAttributes();
        // The flags are assigned, not combined, so any window flags set before are replaced by
        // FLAG_DIM_BEHIND alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.alpha = 1f;
        // The content behind the dialog is dimmed by half, while alpha 1 keeps the dialog itself
        // fully opaque.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    /***
     * 不使用默认布局
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View successView = LayoutInflater.from(context).inflate(R.layout.ivp_common_progress_dialog, null);
        loadingView = (ImageView) successView.findViewById(R.id.iv_loading);
        // 设置布局
        setContentView(successView);
    }

    public void onStart() {
        super.onStart();
        startAnimation();
    }

    protected void onStop() {
        super.onStop();
        stopAnimation();
    }
}
