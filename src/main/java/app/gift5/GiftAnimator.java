/*
 * Runs two endless back-and-forth animations. The main view slides vertically between an offset of
 * -height and its rest position. The next view slides in from a right-and-up offset while growing
 * from 70% scale, then slides back out while shrinking. One ChainListener receives the end of all
 * four animations, tells them apart by reference, and restarts the opposite animation on the view
 * stored by startAnimations, so each loop runs until that view reference is cleared. Both loops
 * use the same duration.
 */
package app.gift5;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 礼物视图的循环动画：主视图上下平移往复，次视图平移加缩放往复。
 * 每个动画结束时由监听器启动与之配对的另一个动画。
 */
public class GiftAnimator {

    /**
     * These are the main-view pair. mOutAnimation moves the view from -height pixels above its
     * rest position down to rest, and mInAnimation moves it from rest back to -height. Their ends
     * alternate through ChainListener.
     */
    public Animation mOutAnimation;
    public Animation mInAnimation;
    public AnimationSet mInAnimationSet;
    public AnimationSet mOutAnimationSet;

    public View mMyView;
    public View mMyNxtView;

    public ChainListener mEndListener;// 动画链的监听

    public GiftAnimator(int durationInAnim, int height) {
        mOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -height, Animation.ABSOLUTE, 0.0f);

        mInAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -height);

        mOutAnimation.setInterpolator(new AccelerateInterpolator());
        mInAnimation.setInterpolator(new DecelerateInterpolator());

        mOutAnimation.setDuration(durationInAnim);
        mInAnimation.setDuration(durationInAnim);

        // For the next view, the X and Y offsets are height and -height / 2 pixels. Integer
        // division applies, so height 101 gives a Y offset of -50.
        Animation inTrans = new TranslateAnimation(Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -height / 2, Animation.ABSOLUTE, 0.0f);
        Animation outTrans = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, height,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -height / 2);
        // Scale pivots default to the view's top-left corner, so shrinking to 0.7 also pulls the
        // content toward that corner.
        Animation inScale = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f);
        Animation outScale = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f);

        // With false, each child keeps its own interpolator, and the duration set on the set
        // applies to both children.
        mInAnimationSet = new AnimationSet(false);
        mInAnimationSet.addAnimation(inTrans);
        mInAnimationSet.addAnimation(inScale);
        mInAnimationSet.setDuration(durationInAnim);

        mOutAnimationSet = new AnimationSet(false);
        mOutAnimationSet.addAnimation(outTrans);
        mOutAnimationSet.addAnimation(outScale);
        mOutAnimationSet.setDuration(durationInAnim);

        // One listener instance serves all four animations, and onAnimationEnd distinguishes them
        // by reference identity.
        mEndListener = new ChainListener();

        mOutAnimation.setAnimationListener(mEndListener);
        mInAnimation.setAnimationListener(mEndListener);
        mInAnimationSet.setAnimationListener(mEndListener);
        mOutAnimationSet.setAnimationListener(mEndListener);
    }

    public Animation getOutAnimationField() {
        return mOutAnimation;
    }

    /**
     * The views are stored before starting so the listener can restart animations on them. Passing
     * null for either view skips that view's loop.
     */
    public void startAnimations(View view, View nxtView) {
        mMyView = view;
        mMyNxtView = nxtView;
        if (mMyView != null) {
            mMyView.startAnimation(mOutAnimation);
        }
        if (mMyNxtView != null) {
            mMyNxtView.startAnimation(mInAnimationSet);
        }
    }

    public class ChainListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation anim) {
            // This guard runs before every branch, so with mMyView null the next view's loop also
            // stops, even when mMyNxtView is set.
            if (mMyView == null) {
                return;
            }
            if (anim == mInAnimation) {
                if (mMyView != null) {
                    mMyView.startAnimation(mOutAnimation);
                }
            } else if (anim == mOutAnimation) {
                if (mMyView != null) {
                    mMyView.startAnimation(mInAnimation);
                }
            } else if (anim == mOutAnimationSet) {
                if (mMyNxtView != null) {
                    mMyNxtView.startAnimation(mInAnimationSet);
                }
            } else if (anim == mInAnimationSet) {
                if (mMyNxtView != null) {
                    mMyNxtView.startAnimation(mOutAnimationSet);
                }
            }
        }

        public void onAnimationRepeat(Animation arg0) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }
}
