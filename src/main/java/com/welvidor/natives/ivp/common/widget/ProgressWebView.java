/*
 * Adds a thin horizontal progress bar across the top of the web view, kept hidden until a caller
 * shows it through getBar, and swallows a finger release that comes too soon after the previous
 * one.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.welvidor.natives.ivp.sdk.R;

public class ProgressWebView extends LollipopFixedWebView {

    public ProgressBar progressBar;
    public long lastClickTime = 0L;

    public ProgressWebView(Context context, AttributeSet attrset) {
        super(context, attrset);
        // Five pixels high and full width, placed at x 0, y 0 through AbsoluteLayout params, with
        // its drawable taken from the progress-bar states resource.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
        Drawable drawable = getResources()
                .getDrawable(R.drawable.ivp_common_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        progressBar.setVisibility(View.INVISIBLE);
    }

    public ProgressBar getBar() {
        return progressBar;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is filtered; other events pass through. The time is updated even when a
        // release is swallowed, so releases 300 ms and 700 ms after a first one are both dropped,
        // each being within 500 ms of the one before.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime <= 500L) {
                lastClickTime = currentTimeMillis;
                return true;
            }
            lastClickTime = currentTimeMillis;
        }
        return super.dispatchTouchEvent(ev);
    }
}
