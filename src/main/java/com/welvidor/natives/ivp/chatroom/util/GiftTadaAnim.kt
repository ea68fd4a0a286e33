/*
 * Repeats a tada animation on a view while an observed lifecycle is started. It registers itself
 * on construction; ON_START posts a runnable that first fires after 12 s and then reposts itself
 * every 10 s, and ON_STOP removes it.
 */
package com.welvidor.natives.ivp.chatroom.util

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AnimUtils
import app.util.Logger3

/**
 * Lifecycle admin of gift anim control
 */
class GiftTadaAnim(lifecycle: Lifecycle, private val animView: View) : LifecycleObserver {

    /**
     * Bound to the Looper of the constructing thread, which must have one; every run happens
     * there.
     */
    var handler = Handler()
    lateinit var runnable: Runnable

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun starAnim() {
        Logger3.log("anim start")
        runnable = object : Runnable {
            override fun run() {
                AnimUtils.tada(animView)
                handler.postDelayed(runnable, 10000)
            }
        }
        handler.postDelayed(runnable, 12000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopAnim() {
        Logger3.log("anim stop")
        handler.removeCallbacks(runnable)
    }
}
