/*
 * Binds the splash activity's ad image and skip button to its fields and sends clicks on both to
 * onViewClicked through debounced listeners. It keeps both views so that unbind can detach them
 * later.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvpSplashActivity_ViewBinding implements Unbinder {
    public IvpSplashActivity target;

    public View startupView;

    public View skipAdView;

    @UiThread
    public IvpSplashActivity_ViewBinding(IvpSplashActivity target) {
        // Binding from the window's decor view means the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpSplashActivity_ViewBinding(final IvpSplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the view is missing from the layout, and castView checks the
        // view's type before the field is set.
        view = Utils.findRequiredView(source, R.id.iv_startup, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = Utils.castView(view, R.id.iv_startup, "", ImageView.class);
        startupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_splash_skip_ad, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.btn_splash_skip_ad, "field 'mBtnSkip'", Button.class);
        skipAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpSplashActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAd = null;
        target.mBtnSkip = null;

        // Removing the listeners drops their references to the activity, which each one captures
        // as target.
        startupView.setOnClickListener(null);
        startupView = null;
        skipAdView.setOnClickListener(null);
        skipAdView = null;
    }
}
