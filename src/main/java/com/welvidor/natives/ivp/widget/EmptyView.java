/*
 * Two-state placeholder: showLoading shows only the spinner and hideLoading only the text; reset
 * restores the default text in the text state, and setEmptyText changes the text without touching
 * visibility.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * Placeholder of an empty list: a spinner while the first page loads, then the empty text.
 */
public class EmptyView extends FrameLayout {

    public ProgressBar progressBar;
    public TextView emptyText;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children are inflated straight into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.ivp_common_empty_view_content, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pb_empty_view_loading);
        emptyText = (TextView) findViewById(R.id.tv_empty_view_text);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the plain empty state with the default text, before a new request or after an error.
     */
    public void reset() {
        // The text is set before hideLoading, so it is already updated when it appears.
        emptyText.setText(R.string.imi_common_empty_tip);
        hideLoading();
    }

    /**
     * Only the text changes; call hideLoading as well if the spinner is still showing.
     */
    public void setEmptyText(int resId) {
        emptyText.setText(resId);
    }
}
