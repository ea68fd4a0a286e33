/*
 * Slides a RelativeLayout child by animating its bottom margin. A view at margin 0 moves to minus
 * its own height and is then hidden; a view at any other margin moves back to 0.
 */
package app.live.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class CollapseAnimation extends Animation {
    public View view;
    public boolean hideOnEnd = false;
    public int endMargin;
    public int startMargin;
    public RelativeLayout.LayoutParams layoutParams;
    public boolean finished = false;

    public CollapseAnimation( View view, int durationMillis) {
        setDuration(durationMillis);
        this.view = view;
        layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        hideOnEnd = layoutParams.bottomMargin==0;
        startMargin = layoutParams.bottomMargin;
        // Height is read once here, so the view must already be laid out. For example, height 120
        // from margin 0 gives endMargin -120, and the margin is -60 at half time.
        endMargin = hideOnEnd ? -view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            layoutParams.bottomMargin = startMargin + (int)((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        } else if(!finished) {
            layoutParams.bottomMargin = endMargin;
            view.requestLayout();
            if(hideOnEnd){
                view.setVisibility(View.GONE);
            }
            finished = true;
        }
    }
}
