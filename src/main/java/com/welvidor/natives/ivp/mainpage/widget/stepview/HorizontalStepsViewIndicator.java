/*
 * Draws a row of step circles joined by lines: segments before the current step are filled bars,
 * the rest dashed, and each circle is an icon chosen by the step's state (-1 default, 0 current on
 * a white backing, 1 complete). onMeasure sizes the view to exactly the row's span. onSizeChanged
 * turns the step count into circle center x positions and notifies the listener. onDraw uses those
 * centers with currentStep and the items. setStepNum sets the items and then runs the center
 * recompute, layout and redraw in turn.
 */
package com.welvidor.natives.ivp.mainpage.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welvidor.natives.ivp.R;

import java.util.ArrayList;
import java.util.List;

import step.StepItem;

/**
 * 水平的步骤视图(步骤条)
 */

public class HorizontalStepsViewIndicator extends View {

    /**
     * All derive from stepViewHeight in initialize: a height of 100 gives thickness 5, radius 28
     * and spacing 85.
     */
    public float circleRadius, lineSpace, lineThickness, centerY;
    /**
     * Top and bottom of the filled bar, set around centerY in onSizeChanged.
     */
    public float lineTop;
    public float lineBottom;

    public Paint uncompletedPaint;
    public Paint completedPaint;
    public List<StepItem> stepItems;
    /**
     * Read by step index in onDraw to pick the icon for the step in state 0; four entries by
     * default.
     */
    public List<Integer> stepIconIds;//图片数组
    /**
     * Index of the last step with state 0, unlike HorizontalStepView, which takes the first; if no
     * step has state 0 it keeps its previous value.
     */
    public int currentStep;
    public int stepViewHeight = getResources().getDimensionPixelOffset(R.dimen.step_view_height);
    public int unCompletedLineColor;
    public int completedLineColor;

    public Path linePath;
    public PathEffect pathEffect;
    /**
     * X positions of the circle centers; the getter returns this same list, so callers see each
     * later recompute.
     */
    public List<Float> adjustMentList;
    public int stepCount = 0;//步骤条个数

    public Drawable defaultIcon, attentionIcon, completeIcon;//步骤条默认、等待以及完成。完成步骤前的图标
    public OnDrawListener onDrawListener;//告知调用者，绘制完成

    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        stepItems = new ArrayList<>();
        linePath = new Path();
        // Dashes of 8 on and 8 off with a phase of 1.
        pathEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        adjustMentList = new ArrayList<>();
        uncompletedPaint = new Paint();
        completedPaint = new Paint();
        uncompletedPaint.setAntiAlias(true);
        unCompletedLineColor = context.getResources().getColor(R.color.imi_bind_gray);
        completedLineColor = context.getResources().getColor(R.color.imi_red);
        uncompletedPaint.setColor(unCompletedLineColor);
        uncompletedPaint.setStyle(Paint.Style.STROKE);
        uncompletedPaint.setStrokeWidth(2);

        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedLineColor);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeWidth(2);

        uncompletedPaint.setPathEffect(pathEffect);

        // Switching to FILL after the stroke setup makes the bars and the white backing circle
        // solid.
        completedPaint.setStyle(Paint.Style.FILL);

        stepViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.step_view_height);

        // Fractions of the view height: thickness 5%, radius 28% and spacing between circles 85%.
        lineThickness = stepViewHeight * 0.05f;
        circleRadius = stepViewHeight * (0.28f);
        lineSpace = stepViewHeight * (0.85f);


        stepIconIds = new ArrayList<>();
        stepIconIds.add(R.drawable.ivp_step_1);
        stepIconIds.add(R.drawable.ivp_step_2);
        stepIconIds.add(R.drawable.ivp_step_3);
        stepIconIds.add(R.drawable.ivp_step_4);

        completeIcon = context.getResources().getDrawable(R.drawable.ivp_step_completed);
        defaultIcon = context.getResources().getDrawable(R.drawable.ivp_step_default_icon);
    }

    // get set methods-----------------------------------------------------------------------


    public float getCircleRadius() {
        return circleRadius;
    }

    public List<Float> getCircleCenterPointPositionList() {
        return adjustMentList;
    }

    public void setmAttentionIconList(List<Integer> mAttentionIconList) {
        this.stepIconIds = mAttentionIconList;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /**
     * 默认的图标
     */
    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    /**
     * 显示完成步骤之前的图标
     */
    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }

    /**
     * 完成后的图标
     */
    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    /**
     * 流程线的颜色
     */
    public void setCompletedLineColor(int completedLineColor) {
        // Applied on the next draw, since onDraw sets both paint colors every time.
        this.completedLineColor = completedLineColor;
    }

    /**
     * 流程线未完成的颜色
     */
    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.unCompletedLineColor = unCompletedLineColor;
    }

    /**
     * 设置步骤条数
     */
    public void setStepNum(List<StepItem> stepItems) {
        this.stepItems = stepItems;
        this.stepCount = stepItems.size();
        if (this.stepItems != null && this.stepItems.size() > 0) {
            for (int i = 0; i < stepCount; i++) {
                if (this.stepItems.get(i).getState() == 0) {
                    this.currentStep = i;
                }
            }
        }
        // The centers are recomputed for the new count, which also calls the listener; the new
        // count changes the width, so the view is measured again.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }


    // --------------------------------------------------------------------------------------------------------------------------------

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        uncompletedPaint.setColor(unCompletedLineColor);
        // Reset every draw because drawing a state-0 circle leaves completedPaint white.
        completedPaint.setColor(completedLineColor);

        // Draw connecting lines. The first line is dashed under its bar; the dashed lines of the
        // steps not reached are collected and drawn after the loop, each draw with a new path.
        linePath.reset();
        for (int i = 0; i < adjustMentList.size() - 1; i++) {
            float xStartPosition = adjustMentList.get(i);
            float xEndPosition = adjustMentList.get(i + 1);
            if (i == 0) {
                linePath.moveTo(xStartPosition + circleRadius, centerY);
                linePath.lineTo(xEndPosition - circleRadius, centerY);
                canvas.drawPath(linePath, uncompletedPaint);
                linePath.reset();
            }
            // With currentStep 2, segments 0 and 1 become bars and segment 2 is dashed; each bar
            // extends 10 px past both circle edges so no gap shows.
            if (i < currentStep) {
                canvas.drawRect(xStartPosition + circleRadius - 10, lineTop,
                        xEndPosition - circleRadius + 10, lineBottom,
                        completedPaint);
            } else {
                //虚线的连接线
                linePath.moveTo(xStartPosition + circleRadius, centerY);
                linePath.lineTo(xEndPosition - circleRadius, centerY);
            }
        }
        canvas.drawPath(linePath, uncompletedPaint);

        // Draw the center of a circle
        for (int i = 0; i < adjustMentList.size(); i++) {
            float cx = adjustMentList.get(i);
            // Square of side twice the radius around the center, used as bounds for every icon.
            Rect rect = new Rect((int) (cx - circleRadius), (int) (centerY - circleRadius), (int) (cx + circleRadius), (int) (centerY + circleRadius));
            StepItem item = stepItems.get(i);
            // The state-0 icon is loaded from stepIconIds by index on every draw, replacing any
            // icon set through setAttentionIcon.
            attentionIcon = getResources().getDrawable(stepIconIds.get(i));
            if (item.getState() == -1) {//未完成
                defaultIcon.setBounds(rect);
                defaultIcon.draw(canvas);
            } else if (item.getState() == 0) {// 等待，底部白色圆
                completedPaint.setColor(Color.WHITE);
                // White disc 10% wider than the icon, drawn first as its backing.
                canvas.drawCircle(cx, centerY, circleRadius * 1.1f, completedPaint);
                attentionIcon.setBounds(rect);
                attentionIcon.draw(canvas);
            } else if (item.getState() == 1) {//完成 ，钩子图标
                completeIcon.setBounds(rect);
                completeIcon.draw(canvas);
            }
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth;
        int mHeight;
        // Height is stepViewHeight, reduced to the parent's limit when the spec is constrained.
        mHeight = stepViewHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            mHeight = Math.min(mHeight, height);
        }
        // Width ignores the spec and equals the row's span: 4 steps with radius 28 and spacing 85
        // give 224 + 255 = 479.
        mWidth = (int) (stepCount * 2 * circleRadius + (stepCount - 1) * lineSpace);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the line and bar vertically, with the bar thickness split evenly around centerY.
        centerY = getHeight() * 0.5f;
        lineTop = centerY - lineThickness / 2f;
        lineBottom = centerY + lineThickness / 2f;
        adjustMentList.clear();
        for (int i = 0; i < stepCount; i++) {
            // Centers the whole row inside the view's width, which onMeasure makes the row's own
            // span. With a width of 600, 4 steps, radius 28 and spacing 85, the row spans 479 and
            // the offset is 60.5. That puts the centers at 88.5, 229.5, 370.5 and 511.5.
            float stepSpaceOffset = (w - circleRadius * stepCount * 2 - (stepCount - 1) * lineSpace) / 2;
            float cx = stepSpaceOffset + circleRadius + circleRadius * i * 2 + i * lineSpace;
            adjustMentList.add(cx);
        }
        // Runs after every recompute, including the direct call from setStepNum, so labels follow
        // any change in step count.
        if (onDrawListener != null) {
            onDrawListener.onDrawed();
        }
    }

    /**
     * 回调接口，告知setStepViewTexts方法调用者，步骤条的步骤绘制好了
     */
    public interface OnDrawListener {
        void onDrawed();
    }
}
