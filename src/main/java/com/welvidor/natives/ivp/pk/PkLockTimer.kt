/*
 * Starts a countdown of timeoutInSeconds as soon as it is constructed and calls listener.onTimeout
 * on every one-second tick. It cancels the countdown when the given lifecycle reaches ON_DESTROY.
 */
package com.welvidor.natives.ivp.pk

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.Logger3

class PkLockTimer(lifecycle: Lifecycle, timeoutInSeconds: Long) : LifecycleObserver {

    private val countDownTimer = object : CountDownTimer(timeoutInSeconds * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            listener.onTimeout()
        }

        override fun onFinish() {
        }
    }

    /**
     * Must be assigned right after construction, because the timer starts in init and its ticks
     * read this lateinit property.
     */
    lateinit var listener: OnLockTimeoutListener

    init {
        lifecycle.addObserver(this)
        countDownTimer.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopTimer() {
        Logger3.debug("pk lock timer canceled")
        countDownTimer.cancel()
    }

    interface OnLockTimeoutListener {
        fun onTimeout()
    }
}
