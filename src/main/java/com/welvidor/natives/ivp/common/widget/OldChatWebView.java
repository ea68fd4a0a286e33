/*
 * A chat WebView that, once it has scrolled away from the bottom with no touch in progress,
 * ignores further scroll requests, and that shows a control button whenever it is not at the
 * bottom. overScrollBy records the vertical scroll range that onScrollChanged compares the scroll
 * position against. A touch or a button click sets touchActive so scrolling passes through again
 * until clearTouch resets it.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.util.Logger2;

/**
 * 聊天用 WebView：未触摸且不在底部时拦截越界滚动，不在底部时显示控制按钮
 */

public class OldChatWebView extends LollipopFixedWebView implements View.OnClickListener {

	public static final String TAG = "OldChatWebView";

	/**
	 * Last scrollRangeY seen by overScrollBy; 0 until that method first runs.
	 */
	public int scrollRange;
	public Button controlButton;
	public boolean touchActive = false;
	public boolean atBottom = false;
	public boolean hasScrolled = false;

	public OldChatWebView(Context context) {
		super(context);
	}

	public OldChatWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OldChatWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void clearTouch() {
		touchActive = false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchActive = true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		Logger2.debug(TAG, "overScrollBy: scrollY " + scrollY +
				", scrollRangeY " + scrollRangeY +
				", isTouchEvent " + isTouchEvent);
		scrollRange = scrollRangeY;
		// Returning true without calling super means the requested scroll is not passed on.
		if (!touchActive && !atBottom && hasScrolled) {
			return true;
		}

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		Logger2.debug(TAG, "onScrollChanged: t " + t +
				", oldt " + oldt);
		hasScrolled = true;
		// With scrollRange 1200, t of 1200 hides the button and t of 1180 shows it; setController
		// must run before the first scroll, as controlButton is used without a null check.
		atBottom = scrollRange == t;
		controlButton.setVisibility(atBottom ? GONE : VISIBLE);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setController(Button button) {
		controlButton = button;
		controlButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Marks a touch so the scroll that pageDown causes is not blocked; true jumps to the
		// bottom.
		touchActive = true;
		pageDown(true);
	}
}
