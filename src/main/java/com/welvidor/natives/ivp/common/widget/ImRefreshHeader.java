/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a frame animation while a refresh runs.
 * The layout calls onStartAnimator when refreshing begins, which loads an AnimationDrawable into
 * the loading image's background and starts it, and onFinish stops it. The remaining RefreshHeader
 * callbacks are left empty, and getView returns the header itself as the view the layout places.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ImRefreshHeader extends LinearLayout implements RefreshHeader {

    public final Context   context;
    public       ImageView loadingImage;
    public AnimationDrawable loadingAnimation;

    public ImRefreshHeader(Context context) {
        this(context, null);
    }

    public ImRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before init, since init inflates through this.context.
        this.context = context;

        init(context);
    }


    private void init(Context context) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(this.context).inflate(R.layout.ivp_common_xlistview_header, this);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);

    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {//Spinner的显示样式
        // Translate makes the header slide together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override//开始刷新时播放加载动画
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startLoading();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    //下拉状态改变
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headHeight, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    // 刷新结束，停止加载动画
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        stopLoading();
        // The returned value is the delay in milliseconds before the layout closes the header, so
        // 0 closes it at once.
        return 0;
    }

    private void startLoading() {
        // A drawable is loaded on every refresh start and replaces the background, so
        // loadingAnimation always refers to the latest one that stopLoading must stop.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
        loadingImage.setBackground(loadingAnimation);
        loadingAnimation.start();
    }

    private void stopLoading() {
        // loadingAnimation is null until the first refresh starts, so a finish before any start
        // does nothing.
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
    }
}
