/*
 * Stops a web view from receiving a touch-up that comes within 500 ms of the previous touch-up.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomWebView extends LollipopFixedWebView {

    public long lastTouchTime = 0;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // swallow a second touch-up that follows within 500 ms
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // The timestamp starts at 0, so the first up always passes. It is updated even when an
            // event is swallowed: ups at 1000, 1300 and 1700 ms deliver only the first.
            if (currentTime - lastTouchTime <= 500) {
                lastTouchTime = currentTime;
                return true;
            } else {
                lastTouchTime = currentTime;
            }

        }
        return super.dispatchTouchEvent(event);

    }
}
