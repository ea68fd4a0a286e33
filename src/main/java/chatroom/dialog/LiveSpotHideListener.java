/*
 * When the hide animation ends, clears every pending callback and message on the spot view's
 * handler, which includes the delayed auto-hide from the show listener. It then sets the content
 * to GONE.
 */
package chatroom.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;

/**
 * 动画结束时移除待执行的任务并隐藏内容
 */
public class LiveSpotHideListener extends AnimatorListenerAdapter {

    public final LiveSpotView spotView;

    public LiveSpotHideListener(LiveSpotView spotView) {
        this.spotView = spotView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        spotView.handler.removeCallbacksAndMessages(null);
        spotView.mClContent.setVisibility(View.GONE);
    }
}
