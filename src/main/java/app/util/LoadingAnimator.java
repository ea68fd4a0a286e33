/*
 * Holds one loading-spinner AnimationDrawable and starts or stops it on ImageViews. getInstance
 * lazily creates one process-wide instance with double-checked locking. Every caller therefore
 * shares the same drawable and its running state.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

@SuppressWarnings("deprecation")
public class LoadingAnimator {

    /**
     * volatile lets the double-checked locking hand a fully constructed instance to other threads.
     */
    public static volatile LoadingAnimator instance;

    public final AnimationDrawable animation;

    public LoadingAnimator(Context context) {
        animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.ivp_loading_refresh);
    }

    /**
     * Only the first call's context is used to load the drawable. Contexts passed on later calls
     * are ignored.
     */
    public static LoadingAnimator getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadingAnimator.class) {
                if (instance == null) {
                    instance = new LoadingAnimator(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses setBackground on API 16 and above, and the deprecated setBackgroundDrawable below that.
     * Every view shown this way references the same drawable.
     */
    public void show(ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(animation);
        } else {
            imageView.setBackgroundDrawable(animation);
        }
        animation.start();
    }

    /**
     * Hides the view with GONE and stops the shared animation, which stops it for every view using
     * it. The background is not cleared.
     */
    public void hide(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        if (animation != null) {
            animation.stop();
        }
    }
}
