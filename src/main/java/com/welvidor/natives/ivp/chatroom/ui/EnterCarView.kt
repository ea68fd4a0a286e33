/*
 * Shows a short-lived entry banner with a user's nickname and car image, which then removes itself
 * from its parent. Callers fill it through setEnterCarInfo, which sets the text, loads the image
 * and starts a three-second countdown whose finish detaches the view; an observed ON_DESTROY
 * cancels that countdown.
 */
package com.welvidor.natives.ivp.chatroom.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import chatroom.dialog.EnterCarInfo
import com.welvidor.natives.ivp.sdk.R
import dalnelin.BitmapHelper

class EnterCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    internal lateinit var tvNickname: TextView
    internal lateinit var ivCar: ImageView
    internal lateinit var timer: CountDownTimer

    init {
        // Runs after the superclass constructor, so the child views and their lateinit references
        // exist before any setter is called.
        initViews()
    }

    /**
     * Requires the view to still sit under a ViewGroup parent when the countdown finishes.
     */
    private fun removeSelf() {
        val parent = parent as ViewGroup
        parent.removeView(this)
    }

    private fun initViews() {
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search this view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ivp_common_user_car_enter, this)
        tvNickname = view.findViewById<TextView>(R.id.tv_nickname)!!
        ivCar = view.findViewById<ImageView>(R.id.iv_car)!!
    }

    private fun startTimer() {
        // Runs 3000 ms with 1000 ms ticks; onTick does nothing, so the only effect is removal in
        // onFinish about three seconds after start.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                removeSelf()
            }
        }
        timer.start()
    }

    /**
     * Called only once the owner adds this view as an observer of a Lifecycle; the class never
     * registers itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        timer.cancel()
    }

    fun setEnterCarInfo(enterCarInfo: EnterCarInfo) {
        tvNickname.text = enterCarInfo.nickname
        BitmapHelper.loadImage(context, ivCar, enterCarInfo.carUrl)
        startTimer()
    }
}
