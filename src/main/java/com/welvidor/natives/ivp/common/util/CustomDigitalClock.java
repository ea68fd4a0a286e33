/*
 * Counts down to an end time and shows what is left as HH:MM:SS. setRemainTime fixes the end time,
 * and attaching to a window starts a tick that redraws once per second. Detaching stops the ticks,
 * and reaching zero calls the ClockListener, which must be set by then because it is used without
 * a null check.
 */
package com.welvidor.natives.ivp.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDigitalClock extends TextView {

    public Handler handler;
    public long endTimeMillis; // 以毫秒为单位
    public Runnable tickRunnable;
    public boolean detached = false;

    public CustomDigitalClock(Context context) {
        this(context, null);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // The no-argument Handler uses the looper of the attaching thread, which is the UI thread,
        // so each tick may touch the view.
        handler = new Handler();
        tickRunnable = new Runnable() {

            @Override
            public void run() {
                if (detached) {
                    return;
                }
                // Integer division truncates toward zero, so any remainder from -999 to 999 ms
                // gives 0 and finishes the countdown. A larger negative value leaves the text
                // unchanged.
                long remainSeconds = (endTimeMillis - System.currentTimeMillis()) / 1000;
                if (remainSeconds == 0) {
                    onDetachedFromWindow();
                    clockListener.onFinish();
                } else if (remainSeconds >= 0) {
                    setText(formatRemainTime(remainSeconds));
                }
                invalidate();
                // The next tick is aligned to the next whole second of uptime: now 12345 ms
                // schedules it at 13000.
                long now = SystemClock.uptimeMillis();
                long next = now + (1000 - now % 1000);
                handler.postAtTime(tickRunnable, next);
            }
        };
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public void setRemainTime(long remainTimeMillis) {
        // Stores an absolute end time, so ticks stay correct even if one is delayed. Before this
        // is called the end time is 0, and the text is never set.
        this.endTimeMillis = remainTimeMillis + System.currentTimeMillis();
    }

    public static String formatRemainTime(long remainTime) {
        // Days are folded into hours: 90061 s gives 1 day and 3661 s left, which is 1 h, 1 min and
        // 1 s, shown as "25:01:01".
        long day = remainTime / 86400;        //86400(60*60*24)
        long hourTime = remainTime % 86400;
        long hours = hourTime / 3600;        //3600(60*60)
        long minuteTime = hourTime % 3600;
        long minutes = minuteTime / 60;
        long seconds = minuteTime % 60;
        String hour = padTwoDigits(String.valueOf(hours + day * 24));
        String minute = padTwoDigits(String.valueOf(minutes));
        String second = padTwoDigits(String.valueOf(seconds));
        return hour + ":" + minute + ":" + second;
    }

    public static String padTwoDigits(String num) {
        // Only one-character strings are padded, so "7" becomes "07" while "123" is returned as
        // is.
        if (num.length() == 1) {
            return "0" + num;
        }
        return num;
    }

    public ClockListener clockListener;

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    public interface ClockListener {
        void onFinish();
    }
}
