/*
 * Labelled horizontal step bar: it wraps HorizontalStepsViewIndicator, which draws the circles and
 * lines, and places one text label in a container centered on each circle. setStepViewTexts works
 * out the current step and passes the items to the indicator. The indicator recomputes its circle
 * centers and calls back onDrawed, which rebuilds every label. Labels up to and including the
 * current step are bold in the completed color. Setters return this for chaining, and color and
 * text-size changes only show after the next onDrawed.
 */
package com.welvidor.natives.ivp.mainpage.widget.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Logger2;

import com.welvidor.natives.ivp.R;

import java.util.List;

import step.StepItem;

public class HorizontalStepView extends LinearLayout implements HorizontalStepsViewIndicator.OnDrawListener {

    public static final String TAG = "HorizontalStepView";
    /**
     * Applied in sp units; setTextSize ignores zero and negative values.
     */
    public int textSize = 14;//requires sp
    public List<StepItem> stepItems;
    public HorizontalStepsViewIndicator stepsIndicator;
    public RelativeLayout textContainer;
    /**
     * Holds only the most recently created label.
     */
    public TextView currentTextView;
    public int unCompletedColor;
    public int completedColor;
    /**
     * Index of the first step with state 0, or the step count when every step has state 1. States
     * [1,1,0,-1] give 2 and [1,1,1] give 3, so all labels are highlighted; with neither case, such
     * as [1,-1], the previous value is kept.
     */
    public int currentPosition;
    public Context context;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    private void initView() {

        unCompletedColor = context.getResources().getColor(R.color.imi_bind_gray);
        completedColor = context.getResources().getColor(R.color.imi_red);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_horizontal_stepsview, this);

        stepsIndicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        // Registering as listener makes every center recompute in the indicator rebuild the labels
        // here.
        stepsIndicator.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }

    public HorizontalStepView setStepViewTexts(List<StepItem> steps) {
        stepItems = steps;
        int i = 0;
        // Stops at the first state 0; i counts completed steps and sets the position only when all
        // of them are complete.
        for (int j = 0; j < stepItems.size(); j++) {
            if (stepItems.get(j).getState() == 0) {
                currentPosition = j;
                break;
            } else if (stepItems.get(j).getState() == 1) {
                i++;
                if (i == stepItems.size()) {
                    currentPosition = i;
                }
            }
        }
        // Must come after currentPosition is set, because setStepNum triggers onDrawed at once and
        // the labels read it.
        stepsIndicator.setStepNum(stepItems);
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        if (textSize > 0) {
            this.textSize = textSize;
        }
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon) {
        stepsIndicator.setDefaultIcon(defaultIcon);
        return this;
    }

    public HorizontalStepView setStepViewComplete(Drawable completeIcon) {
        stepsIndicator.setCompleteIcon(completeIcon);
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
        stepsIndicator.setAttentionIcon(attentionIcon);
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int completedLineColor) {
        stepsIndicator.setCompletedLineColor(completedLineColor);
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int unCompletedLineColor) {
        stepsIndicator.setUnCompletedLineColor(unCompletedLineColor);
        return this;
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int unCompletedTextColor) {
        // Only stored; labels pick it up on the next onDrawed.
        unCompletedColor = unCompletedTextColor;
        return this;
    }


    public HorizontalStepView setStepViewComplectedTextColor(int completedTextColor) {
        completedColor = completedTextColor;
        return this;
    }

    @Override
    public void onDrawed() {
        if (textContainer != null) {
            // Old labels are cleared so each callback leaves exactly one label per step.
            textContainer.removeAllViews();
            List<Float> mCircleCenterPointPositionList =
                    stepsIndicator.getCircleCenterPointPositionList();
            // No labels are placed until the indicator has computed centers.
            if (stepItems != null && mCircleCenterPointPositionList != null && mCircleCenterPointPositionList
                    .size() > 0) {
                for (int i = 0; i < stepItems.size(); i++) {
                    currentTextView = new TextView(getContext());
                    currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    currentTextView.setText(stepItems.get(i).getName());

                    /**
                     * measure确定测量值，getWidth在layout后才能获取到。如果在onMeasure里使用getWidth获取到的值都是0
                     * getMeasuredWidth 在Measure后就有了值
                     */
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    currentTextView.measure(w, h);
                    int width = currentTextView.getMeasuredWidth();
                    float callCenterX = mCircleCenterPointPositionList.get(i);
                    // The label's measured width centers it on the circle: a center of 229.5 with
                    // width 80 gives x 189.5; an odd width is halved by integer division first.
                    currentTextView.setX(callCenterX - width / 2);

                    currentTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    Logger2.debug(TAG, "i:" + i + "---------------mCurPosition:" + currentPosition);
                    // The current step counts as reached, so it is highlighted along with the
                    // completed ones.
                    if (i <= currentPosition) {
                        currentTextView.setTypeface(null, Typeface.BOLD);
                        currentTextView.setTextColor(completedColor);

                    } else {
                        currentTextView.setTextColor(unCompletedColor);
                    }
                    textContainer.addView(currentTextView);
                }
            }
        }
    }
}
