/*
 * Draws one ImageView dot per page of a bound ViewPager inside this LinearLayout and animates the
 * dot of the selected page. Construction reads the XML attributes, fills any unset sizes and
 * resources with defaults, and loads four animators. setViewPager then builds the dots and
 * registers pageListener, whose onPageSelected swaps drawables and runs a forward animator on the
 * new dot and a reverse one on the old dot. Child index equals page index throughout, and
 * currentPosition holds the last selected page, or -1 for none. dataSetObserver, handed out by
 * getDataSetObserver, rebuilds the dots when the adapter it is registered with changes its page
 * count.
 */
package com.welvidor.natives.ivp.common.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.sdk.R;

import app.util.Logger2;

import androidx.lifecycle.LifecycleObserver;

/***
 * 通过代码实现的ViewPager 指示器。
 * 和ViewPager 进行绑定之后程序会根据ViewPager的页数来添加。
 */
public class PagerIndicator extends LinearLayout implements LifecycleObserver {

    /**
     * Default dot size and margin in dp, applied by applyDefaults to any of width, height or
     * margin left unset.
     */
    public static final int DEFAULT_SIZE = 5;
    /**
     * Keeps the dots in step with the pager; only onPageSelected does any work.
     */
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // An absent or empty adapter means there are no dots to update, so the call is ignored
            // and currentPosition stays as it was.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // Each animator is a single shared instance, so a run left from a quick earlier page
            // change is finished and stopped here before the animator is retargeted to another
            // dot.
            if (reverseAnimator.isRunning()) {
                reverseAnimator.end();
                reverseAnimator.cancel();
            }

            if (animator.isRunning()) {
                animator.end();
                animator.cancel();
            }

            // -1 means no dot was selected before, as right after setViewPager, so only the new
            // dot animates; a stale index past the last child gets null from getChildAt and is
            // skipped.
            if (currentPosition >= 0) {
                ImageView currentIndicator =
                        (ImageView) getChildAt(currentPosition);
                if (currentIndicator != null) {
                    currentIndicator.setImageResource(indicatorUnselectedBackgroundRes);
                    reverseAnimator.setTarget(currentIndicator);
                    reverseAnimator.start();
                }
            }

            // Example: moving from page 1 to page 3 gives dot 1 the unselected drawable plus the
            // reverse animation, then dot 3 the selected drawable plus the forward one.
            ImageView selectedIndicator = (ImageView) getChildAt(position);
            if (selectedIndicator != null) {
                selectedIndicator.setImageResource(indicatorBackgroundRes);
                animator.setTarget(selectedIndicator);
                animator.start();
            }

            // Stored last so the next selection knows which dot to reverse.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public ViewPager viewPager;
    /**
     * -1 marks width, height and margin as unset; applyDefaults replaces any value still negative
     * with DEFAULT_SIZE dp.
     */
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    /**
     * Forward animation resource; it is also the source of the reverse animation when
     * reverseAnimatorRes is 0.
     */
    public int animatorRes = R.animator.alpha;
    /**
     * animator and reverseAnimator run on page changes, while selectedAnimator and
     * unselectedAnimator are zero-duration copies used while dots are built.
     */
    public Animator animator;
    public Animator reverseAnimator;
    /**
     * 0 means no separate reverse resource, so createReverseAnimator plays animatorRes backwards
     * through ReverseInterpolator.
     */
    public int reverseAnimatorRes = 0;
    public int indicatorBackgroundRes = R.drawable.indicator_circle_shrink;
    /**
     * When the attribute is absent, readAttributes sets this to the selected drawable, so both
     * states look alike unless an unselected drawable is given.
     */
    public int indicatorUnselectedBackgroundRes = R.drawable.indicator_circle_shrink;
    public Animator unselectedAnimator;
    public Animator selectedAnimator;
    /**
     * When true, rebuildIndicators hides the first and last dots, which stay in the layout as
     * invisible placeholders.
     */
    public boolean infinite;
    public int currentPosition = -1;
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Before a pager is bound there is nothing to rebuild.
            if (viewPager == null) {
                return;
            }
            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();
            // An equal count means the existing dots still match, so nothing is redrawn even if
            // page contents changed.
            if (newCount == currentCount) {
                return;
            }

            // Example: growing from 3 to 5 pages with currentPosition 2 takes the pager's current
            // item, while a position of 4 after shrinking to 3 pages resets to -1.
            if (currentPosition < newCount) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                currentPosition = -1;
            }

            // The rebuild marks the pager's current item as selected with the zero-duration
            // animator.
            rebuildIndicators();
        }
    };

    public PagerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * Runs when a Lifecycle this view has been added to as an observer reaches ON_DESTROY, and
     * stops any animator still running on the dots.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Logger2.info("PagerIndicator onDestroy");
        cancelAnimators();
    }

    /**
     * With a null pager, or one without an adapter, only the field is set: no dots are built and
     * no listener is added, so the adapter must be attached first.
     */
    public void setViewPager(ViewPager view) {
        viewPager = view;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Force the indicator to recreate itself
            currentPosition = -1;
            rebuildIndicators();
            // Removing before adding keeps a repeated setViewPager call from registering the
            // listener twice.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            // Replays the current page so its dot gets the selected drawable and forward animation
            // at once; with currentPosition just reset to -1, no dot is reversed.
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Order matters: attributes are read first, defaults then fill only what is still unset, and
     * the animators load only after their resource ids are final.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        applyDefaults(context);
    }

    private Animator loadAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorRes);
    }

    /**
     * Without an AttributeSet, as from the one-argument constructor, every field keeps its
     * initializer and the layout keeps LinearLayout's default orientation and gravity.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);

        indicatorWidth = typedArray
                .getDimensionPixelSize(R.styleable.PagerIndicator_ci_width, -1);
        indicatorHeight = typedArray
                .getDimensionPixelSize(R.styleable.PagerIndicator_ci_height, -1);
        indicatorMargin = typedArray
                .getDimensionPixelSize(R.styleable.PagerIndicator_ci_margin, -1);

        animatorRes = typedArray
                .getResourceId(R.styleable.PagerIndicator_ci_animator, R.animator.alpha);
        reverseAnimatorRes = typedArray
                .getResourceId(R.styleable.PagerIndicator_ci_animator_reverse, 0);

        indicatorBackgroundRes = typedArray
                .getResourceId(R.styleable.PagerIndicator_ci_drawable, R.drawable.indicator_circle_shrink);
        // Falls back to the selected drawable just read, not to the stock drawable.
        indicatorUnselectedBackgroundRes = typedArray
                .getResourceId(R.styleable.PagerIndicator_ci_drawable_unselected,
                        indicatorBackgroundRes);

        // Any value other than VERTICAL, including -1 when the attribute is absent, gives a
        // horizontal row.
        int orientation = typedArray.getInt(R.styleable.PagerIndicator_ci_orientation, -1);
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        // A missing gravity (-1) centres the dots.
        int gravity = typedArray.getInt(R.styleable.PagerIndicator_ci_gravity, -1);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

        infinite = typedArray.getBoolean(R.styleable.PagerIndicator_ci_infinite, false);

        typedArray.recycle();
    }

    /**
     * Example: at a display density of 2.0 each unset dimension becomes 10 px; at 2.75 it becomes
     * (int)(13.75 + 0.5) = 14 px.
     */
    private void applyDefaults(Context context) {
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(DEFAULT_SIZE);
        }
        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(DEFAULT_SIZE);
        }
        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(DEFAULT_SIZE);
        }

        // A 0 resource id is replaced by the stock alpha animator, because loadAnimator reads
        // animatorRes.
        if (animatorRes == 0) {
            animatorRes = R.animator.alpha;
        }

        animator = loadAnimator(context);

        // Zero duration lets these copies set a freshly added dot's state without a drawn-out
        // transition.
        selectedAnimator = loadAnimator(context);
        selectedAnimator.setDuration(0);

        // Both reverse animators are created only after animatorRes and reverseAnimatorRes are
        // settled, since createReverseAnimator reads them.
        reverseAnimator = createReverseAnimator(context);
        unselectedAnimator = createReverseAnimator(context);
        unselectedAnimator.setDuration(0);

        if (indicatorBackgroundRes == 0) {
            indicatorBackgroundRes = R.drawable.indicator_circle_shrink;
        }
        if (indicatorUnselectedBackgroundRes == 0) {
            indicatorUnselectedBackgroundRes = indicatorBackgroundRes;
        }
    }

    /**
     * Without a reverse resource, the forward animator is reused with an interpolator that maps
     * progress t to |1 - t|, so it runs from its end values back to its start.
     */
    private Animator createReverseAnimator(Context context) {
        Animator reverseAnimator;
        if (reverseAnimatorRes == 0) {
            reverseAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
            reverseAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            reverseAnimator = AnimatorInflater.loadAnimator(context, reverseAnimatorRes);
        }
        return reverseAnimator;
    }

    private void addIndicator(int orientation, @DrawableRes int backgroundDrawableId, Animator animator) {
        // The same animator instance is passed for every dot of a rebuild, so a run still going on
        // the previous dot is ended before the animator is retargeted.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(backgroundDrawableId);
        addView(imageView);

        // The view is added before its params are read, so getLayoutParams returns the
        // LinearLayout params the parent generated and the cast holds.
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        // Margins go only along the row's axis, on both sides, so neighbouring dots are separated
        // by twice indicatorMargin; for example, 10 px margins give a 20 px gap.
        if (orientation == HORIZONTAL) {
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
        } else {
            params.topMargin = indicatorMargin;
            params.bottomMargin = indicatorMargin;
        }
        imageView.setLayoutParams(params);

        animator.setTarget(imageView);
        animator.start();
    }

    /**
     * Needs a bound pager with an adapter, since the count and the current item are read from it.
     */
    private void rebuildIndicators() {
        // All old dots are removed first, so a shrinking count leaves none behind; with zero pages
        // the indicator stays empty.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        int orientation = getOrientation();

        // Dots are added in page order, which keeps child index equal to page index for
        // getChildAt(position) in pageListener.
        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicator(orientation, indicatorBackgroundRes, selectedAnimator);
            } else {
                addIndicator(orientation, indicatorUnselectedBackgroundRes, unselectedAnimator);
            }
        }

        // With a single page, both calls hit the same dot.
        if (infinite) {
            getChildAt(0).setVisibility(View.INVISIBLE);
            getChildAt(count - 1).setVisibility(View.INVISIBLE);
        }
    }

    private void cancelAnimators() {
        cancelAnimator(reverseAnimator);
        cancelAnimator(animator);
        cancelAnimator(unselectedAnimator);
        cancelAnimator(selectedAnimator);
    }

    /**
     * Tolerates null, and cancels only animators that are running.
     */
    private void cancelAnimator(Animator animator) {
        if (animator == null) {
            return;
        }

        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 5 dp at density
     * 1.5 gives (int)(7.5 + 0.5) = 8.
     */
    public int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * t = 0 yields 1 and t = 1 yields 0; at t = 0.25 the animator stands at 0.75 of its way.
     */
    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
