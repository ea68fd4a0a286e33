/*
 * Counts down the splash ad on a button. The constructor registers with the lifecycle, shows the
 * starting seconds and starts a CountDownTimer that ticks every second; at the end it writes 0 and
 * calls the listener, and ON_DESTROY cancels the timer.
 */
package com.welvidor.natives.ivp.util;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welvidor.natives.ivp.R;

/**
 * 启屏广告的跳过倒计时：在按钮上显示剩余秒数，倒计时结束后回调；页面销毁时停止。
 */
public class SkipAdTimer implements LifecycleObserver {

    public static final long AD_DURATION = 3000;

    public interface Listener {
        void onFinish();
    }

    private final Button button;
    private final CountDownTimer timer;
    private Listener listener;

    public SkipAdTimer(Lifecycle lifecycle, Button button) {
        this.button = button;
        lifecycle.addObserver(this);
        timer = new CountDownTimer(AD_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so that 0 never shows early: 2990 ms gives 3, 1990 gives 2 and 990
                // gives 1.
                showSeconds((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                showSeconds(0);
                // The listener is read only when the timer finishes, so setListener may be called
                // after construction.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        showSeconds(AD_DURATION / 1000);
        timer.start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void showSeconds(long seconds) {
        button.setText(button.getContext().getString(R.string.ivp_splash_skip_ad, seconds));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        timer.cancel();
        // With the listener dropped, nothing can reach it after the page is destroyed.
        listener = null;
    }
}
