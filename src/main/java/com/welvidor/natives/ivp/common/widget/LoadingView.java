/*
 * A loading indicator that inflates its layout into itself and plays a frame animation as the
 * image's background, starting as soon as it is built. A scale_factor styleable attribute can
 * resize the image. An optional coordinator view is hidden by setCoordinator and shown again by
 * hide, so the two swap places when loading ends, and hide also stops the animation.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

public class LoadingView extends FrameLayout {
    public ImageView loadingImage;
    /**
     * Created and started in the constructor and stopped in hide. It is not restarted if the view
     * is shown again.
     */
    public final AnimationDrawable animation;

    public View coordinator;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View root = LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        loadingImage = root.findViewById(R.id.iv_loading);

        animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.ivp_loading_refresh);
        loadingImage.setBackground(animation);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // With the default of 1, applyScale is skipped and the image keeps the size set in its
        // layout.
        float scaleFactor = ta.getFloat(R.styleable.LoadingView_scale_factor, 1);
        if (scaleFactor != 1) {
            applyScale(scaleFactor);
        }
        // The TypedArray must be recycled after reading, and it is not read again after this
        // point.
        ta.recycle();

        if (animation != null) {
            animation.start();
        }
    }

    private void applyScale(float scaleFactor) {
        // The width that ScreenUtils.getViewWidth reports for the image is multiplied by the
        // factor and truncated. For example, 45 px at 1.5 gives 67.5, which becomes 67.
        int width = (int) (ScreenUtils.getViewWidth(loadingImage) * scaleFactor);
        // LayoutParams here resolves to FrameLayout.LayoutParams. The same value is used for width
        // and height, so the image becomes square.
        loadingImage.setLayoutParams(new LayoutParams(width, width));
    }

    /**
     * The coordinator is hidden right away and stays hidden until hide runs.
     */
    public void setCoordinator(View coordinator) {
        this.coordinator = coordinator;
        this.coordinator.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
        if (coordinator != null) {
            coordinator.setVisibility(VISIBLE);
        }
        // The isRunning check means calling hide twice does not call stop twice.
        if (animation.isRunning()) {
            animation.stop();
        }
    }
}
