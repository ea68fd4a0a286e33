/*
 * Makes a live spot view's content visible as its show animation starts. When that animation ends,
 * it schedules a slide-out on the view's handler five seconds later.
 */
package chatroom.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;

/**
 * 动画开始时显示内容，结束5秒后若内容仍显示则收起
 */
public class LiveSpotShowListener extends AnimatorListenerAdapter {

    public final LiveSpotView spotView;

    public LiveSpotShowListener(LiveSpotView spotView) {
        this.spotView = spotView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        spotView.mClContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The isShown check skips the slide-out if the content is already hidden. The hide
        // listener also clears this pending task.
        spotView.handler.postDelayed(() -> {
            if (spotView.mClContent.isShown()) {
                spotView.slideOut();
            }
        }, 5 * 1000);
    }
}
