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

import ce.g_2;
import ce.i_2;
import ce.j_2;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.tier.b;

/**
 * Pull-to-refresh header that plays a frame animation while refreshing and stops it when
 * refreshing ends.
 */
public class ImRefreshHeader extends LinearLayout implements g_2 {

    public final Context   context;
    public       ImageView loadingImage;
    public AnimationDrawable loadingAnimation;

    public ImRefreshHeader(Context context) {
        this(context, null);
    }

    public ImRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(context);
    }


    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Inflates into this layout, so getView can return the header itself.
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
    public b getSpinnerStyle() {//Spinner的显示样式
        // Fixed spinner style; the header does not change style as it is dragged.
        return b.b;
    }

    @Override
    public void a(float percent, int offset, int height) {
    }

    @Override
    public void b(@NonNull j_2 layout, int height, int maxDragHeight) {
    }

    /**
     * Called when refreshing starts; the animation is rebuilt on each refresh.
     */
    @Override//开始刷新时播放加载动画
    public void a(@NonNull j_2 refreshLayout, int height, int maxDragHeight) {
        startLoading();
    }

    @Override
    public void a(@NonNull i_2 kernel, int height, int maxDragHeight) {
    }

    //下拉状态改变
    @Override
    public void a(@NonNull j_2 layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int headHeight, int maxDragHeight) {
    }

    @Override
    public boolean a() {
        // Returning false here is an answer the refresh layout reads; only the shown override
        // defines it.
        return false;
    }

    // 刷新结束，停止加载动画
    @Override
    public int a(@NonNull j_2 layout, boolean success) {
        stopLoading();
        return 0;
    }

    private void startLoading() {
        // The cast requires ivp_loading_refresh to be an animation-list drawable.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
        loadingImage.setBackground(loadingAnimation);
        loadingAnimation.start();
    }

    private void stopLoading() {
        // Guards against refresh ending before any refresh started, when no animation exists yet.
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
    }
}
