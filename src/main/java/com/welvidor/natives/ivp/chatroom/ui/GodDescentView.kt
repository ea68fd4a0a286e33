/*
 * Displays an avatar with a light image circling it for a caller-given number of seconds.
 * setGodDescentInfo makes the view visible, stores the duration, loads the avatar and starts a
 * ValueAnimator whose distance along a closed circular path drives the light's translation. When
 * the animation ends, including by cancel, the whole view is set GONE. hide and the ON_DESTROY
 * callback cancel the animator only if one was created.
 */
package com.welvidor.natives.ivp.chatroom.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.Logger3
import app.util.ScreenUtils
import butterknife.BindView
import butterknife.ButterKnife
import chatroom.dialog.AvatarInfo
import com.welvidor.natives.ivp.sdk.R
import dalnelin.BitmapHelper

class GodDescentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * ButterKnife fills both fields from the layout inflated in bindViews during init.
     */
    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.iv_light)
    lateinit var ivLight: ImageView

    /**
     * Default 30 s, replaced by each setGodDescentInfo call before the orbit starts.
     */
    private var durationSeconds: Long = 30

    private lateinit var animator: ValueAnimator
    /**
     * Reused buffer into which getPosTan writes the current x and y on each frame.
     */
    private var position = floatArrayOf(0f, 0f)

    init {
        bindViews()
    }

    private fun bindViews() {
        ButterKnife.bind(
            this,
            LayoutInflater.from(context)
                .inflate(R.layout.view_god_descent, this)
        )
    }

    private fun startOrbit() {
        val radius = ScreenUtils.dpToPx(context, 22F)
        startOrbitAnimation(radius.toFloat(), ivLight)
    }

    // moves the view once around a circle of the given radius, then hides this view
    private fun startOrbitAnimation(radius: Float, view: View) {
        val path = Path()
        // The circle is centred on the origin, so translations stay within plus or minus radius of
        // the light's laid-out position; it starts at 90 degrees and sweeps a full turn.
        path.addArc(RectF(-radius, -radius, radius, radius), 90F, 360F)
        val pathMeasure = PathMeasure(path, true)
        // Animates distance travelled, e.g. radius 44 px gives length about 2 × π × 44 ≈ 276.5 px,
        // covered in 30 000 ms when durationSeconds is 30.
        animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        animator.duration = durationSeconds * 1000
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                pathMeasure.getPosTan(value, position, null)
                view.translationX = position[0]
                view.translationY = position[1]
            }
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Also reached after cancel(), since cancelling ends the animation, so cancelling
                // hides the view too.
                visibility = View.GONE
            }
        })
        animator.start()
    }

    private fun cancelAnimator() {
        // Guards calls made before any orbit was started, when reading the lateinit animator would
        // throw.
        if (::animator.isInitialized) {
            animator.cancel()
        }
    }

    fun hide() {
        cancelAnimator()
        visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelAnimator()
    }

    fun setGodDescentInfo(avatarInfo: AvatarInfo) {
        Logger3.log("show1" + avatarInfo.secondValue)
        visibility = View.VISIBLE
        // Treated as seconds; startOrbitAnimation multiplies it by 1000 for the animator.
        durationSeconds = avatarInfo.secondValue
        BitmapHelper.loadImageNoAnimation(context, ivAvatar, avatarInfo.avatar)
        startOrbit()
    }
}
