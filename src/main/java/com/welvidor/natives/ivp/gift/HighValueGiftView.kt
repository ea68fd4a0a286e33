/*
 * Shows queued high-value gift banners one after another. enqueueGift adds to pendingGifts, and
 * showNextIfIdle starts showGift only when the queue is non-empty and animating is false. Each
 * banner is inflated into this view and gets its text once Glide loads the gift icon. It then
 * slides in from the right, stays five seconds through a main-thread coroutine, and slides out to
 * the left, after which the exit clears the views and animating and tries the next gift.
 * setCurrentRoomId must come before the first gift, and destroy stops the queue, coroutine and
 * animators.
 */
package com.welvidor.natives.ivp.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvidor.natives.ivp.common.util.SpanUtils
import com.welvidor.natives.ivp.sdk.R
import app.util.Logger3
import app.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import gift.HighValueGift
import java.util.LinkedList
import java.util.Queue

/**
 * 全局高价值礼物轮播
 */
class HighValueGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    fun interface OnNavRoomListener {

        fun onNavRoom(roomId: String)
    }

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val pendingGifts: Queue<HighValueGift> = LinkedList()

    private val yellowColor = Color.parseColor("#FBE201")
    private val whiteColor = Color.WHITE
    private val iconSize = ScreenUtils.dp(context, 22f)

    private val screenWidth = ScreenUtils.screenWidth(context).toFloat()

    private lateinit var tvInfo: TextView
    /**
     * Read by showGift, so setCurrentRoomId must be called before the first gift is enqueued, or
     * the lateinit access throws.
     */
    private lateinit var roomId: String
    /**
     * True from the start of the enter animation until the exit animation ends; while it is set,
     * new gifts only wait in the queue.
     */
    private var animating: Boolean = false
    private var navRoomListener: OnNavRoomListener? = null

    private var enterAnimator: ObjectAnimator? = null
    private var exitAnimator: ObjectAnimator? = null

    /**
     * Runs on ON_DESTROY once this view observes a lifecycle; cancelling job drops any pending
     * five-second hold, so slideOut is not reached from it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger3.debug("destroying...")
        pendingGifts.clear()
        job.cancel()
        enterAnimator?.cancel()
        exitAnimator?.cancel()
    }

    fun setCurrentRoomId(roomId: String) {
        this.roomId = roomId
    }

    /**
     * The text is replaced only when Glide delivers the icon, since the icon is embedded in the
     * spanned text; until then the inflated layout keeps its own text.
     */
    private fun setContent(highValueGift: HighValueGift) {
        val imageTarget = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                tvInfo.text = buildInfoText(highValueGift, resource).create()
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
        Glide
            .with(tvInfo.context)
            .load(highValueGift.giftUrl)
            .into(imageTarget)
    }

    private fun showGift() {
        val highValueGift = pendingGifts.poll()
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // view is the banner itself and both the click listener and the slides act on the whole of
        // it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_high_value_gift, this)
        tvInfo = view.findViewById<TextView>(R.id.tv_high_value_gift_info)!!
        val tvNavRoom = view.findViewById<TextView>(R.id.tv_high_value_gift_nav_room)!!
        tvNavRoom.visibility =
            if (roomId == highValueGift.cleanRoomId) GONE else VISIBLE

        setContent(highValueGift)

        // The same view receives every banner, so clearing the listener keeps an earlier gift's
        // navigation from staying attached.
        if (roomId == highValueGift.cleanRoomId) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener { v ->
                navRoomListener?.onNavRoom(highValueGift.roomIdPrefix)
            }
        }
        slideIn(view)
    }

    private fun showNextIfIdle() {
        if (!pendingGifts.isEmpty() && !animating) {
            showGift()
        }
    }

    fun enqueueGift(highValueGift: HighValueGift) {
        pendingGifts.offer(highValueGift)
        showNextIfIdle()
    }

    private fun slideOut(view: View) {
        exitAnimator =
            ObjectAnimator.ofFloat(view, "translationX", 0f, -screenWidth)
        exitAnimator?.duration = 300
        exitAnimator?.addListener(object : AnimatorListenerAdapter() {
            // Removing the children undoes the inflate done in showGift; clearing animating before
            // showNextIfIdle is what lets the queue advance.
            override fun onAnimationEnd(animation: Animator) {
                // 3. 动画结束，展示下一个礼物
                HighValueGiftView@ removeAllViews()
                visibility = GONE

                // 4. 标记动画结束，展示下一个（如有）
                animating = false
                showNextIfIdle()
            }
        })
        exitAnimator?.start()
    }

    private fun slideIn(view: View) {
        enterAnimator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0f)
        enterAnimator?.duration = 300
        enterAnimator?.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                animating = true
                // 1. 准备动画
                this@HighValueGiftView.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Holds the banner for 5000 ms; with two 300 ms slides, each gift takes about 5.6
                // s, so three queued gifts take about 16.8 s.
                scope.launch {
                    delay(5000)
                    slideOut(view)
                }
            }
        })
        enterAnimator?.start()
    }

    /**
     * 送礼人 送给 收礼人 数量个 [礼物图标] 礼物名
     */
    private fun buildInfoText(highValueGift: HighValueGift, drawable: Drawable): SpanUtils {
        // Alternates yellow and white runs; for example, a count of 3 appends "3个", followed by
        // the icon drawn as an iconSize square.
        return SpanUtils()
            .append(highValueGift.senderShortName).setForegroundColor(yellowColor)
            .append("送给").setForegroundColor(whiteColor)
            .append(highValueGift.receiverShortName).setForegroundColor(yellowColor)
            .append("${highValueGift.giftCount}个").setForegroundColor(whiteColor)
            .appendImage(drawable, iconSize, iconSize)
            .append(highValueGift.giftName).setForegroundColor(yellowColor)
    }


    fun setNavRoomListener(onNavRoomListener: OnNavRoomListener) {
        navRoomListener = onNavRoomListener
    }
}
