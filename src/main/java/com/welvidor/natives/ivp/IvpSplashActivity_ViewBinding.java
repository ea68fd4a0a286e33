package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import viewbinding.DebouncedClickListener;
import viewbinding.ViewFinder;

public class IvpSplashActivity_ViewBinding implements Unbinder {
    public IvpSplashActivity target;

    public View startupView;

    public View skipAdView;

    @UiThread
    public IvpSplashActivity_ViewBinding(IvpSplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpSplashActivity_ViewBinding(final IvpSplashActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_startup, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = ViewFinder.castView(view, R.id.iv_startup, "", ImageView.class);
        startupView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_splash_skip_ad, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = ViewFinder.castView(view, R.id.btn_splash_skip_ad, "field 'mBtnSkip'", Button.class);
        skipAdView = view;
        view.setOnClickListener(new DebouncedClickListener() {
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAd = null;
        target.mBtnSkip = null;

        startupView.setOnClickListener(null);
        startupView = null;
        skipAdView.setOnClickListener(null);
        skipAdView = null;
    }
}
