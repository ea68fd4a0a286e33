package com.welvidor.natives.ivp.chatroom.util

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.roomutil.UserStore
import app.util.AnimUtils
import app.util.Logger3

/**
 * Lifecycle admin of anim control
 */
class FirstRechargeTadaAnim(lifecycle: Lifecycle, private val animView: View) :
    LifecycleObserver {

    val handler = Handler()
    lateinit var runnable: Runnable

    // whether it was clicked
    var clicked = false
    var paused = false

    init {
        Logger3.log("init")
        lifecycle.addObserver(this)
    }

    /**
     * Once the user has recharged, the animation is stopped a single time and paused stays true;
     * otherwise it restarts on each start until the entrance is clicked.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (UserStore.hasRecharged()) {
            if (!paused) {
                stopAnim()
                paused = true
            }
        } else {
            if (!clicked) {
                startAnim()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopAnim() {
        // After a click or pause the callbacks are not removed again, nor before runnable is set.
        if (!clicked && !paused && ::runnable.isInitialized) {
            Logger3.log("anim stop")
            handler.removeCallbacks(runnable)
        }
    }

    private fun startAnim() {
        Logger3.log("anim start")
        runnable = object : Runnable {
            override fun run() {
                AnimUtils.tada(animView)
                // Reposts itself, so the shake repeats every 10 seconds until the callbacks are
                // removed.
                handler.postDelayed(runnable, 10000)
            }
        }
        handler.postDelayed(runnable, 10000)
    }

    // when the entrance was clicked
    fun onEntranceClicked() {
        Logger3.log("anim onClickFirstRechargeEntrance")
        // let the anim stop finally
        stopAnim()
        // Set after stopAnim, because stopAnim skips removal once clicked is true.
        clicked = true
    }
}
