package swipe;

import android.graphics.PointF;
import android.view.View;

import swipeapi.SwipeDecider;
import swipeutil.SwipeUtil;

/**
 * Asks the delegate when one is set, otherwise checks the view at the touch point.
 */
public class SwipeChecker implements SwipeDecider {

	/**
	 * When set, it decides both checks, and enabled and touchPoint are ignored.
	 */
	public SwipeDecider delegate;
	public boolean enabled = true;
	/**
	 * Has to be set before a check runs without a delegate, because it is passed unchanged to
	 * SwipeUtil.
	 */
	public PointF touchPoint;

	@Override
	public boolean canSwipeStart(View view) {
		if (delegate != null) {
			return delegate.canSwipeStart(view);
		}

		return SwipeUtil.canSwipeStart(view, touchPoint);
	}

	@Override
	public boolean canSwipeEnd(View view) {
		if (delegate != null) {
			return delegate.canSwipeEnd(view);
		}

		return SwipeUtil.canSwipeEnd(view, touchPoint, enabled);
	}

}
