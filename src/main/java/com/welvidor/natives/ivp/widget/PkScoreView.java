/*
 * Custom view that draws a two-colour PK bar: setScore stores both scores and invalidates, and
 * onDraw asks getSplitX where the colours meet, fills each side and writes both scores centred
 * vertically.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.R;

/**
 * Score bar of a PK: the width is shared between the two sides by their scores (half each while
 * both are 0), with each score written at its own end.
 */
public class PkScoreView extends View {

    public int leftScore;
    public int rightScore;
    public Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PkScoreView(Context context) {
        this(context, null);
    }

    public PkScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(ContextCompat.getColor(context, R.color.imi_pk_score_left));
        rightPaint.setColor(ContextCompat.getColor(context, R.color.imi_pk_score_right));
        textPaint.setColor(ContextCompat.getColor(context, R.color.imi_pk_score_text));
        // 10 sp, converted with scaledDensity so that it follows the user's font scale.
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    public void setScore(int leftScore, int rightScore) {
        this.leftScore = leftScore;
        this.rightScore = rightScore;
        invalidate();
    }

    /**
     * Where the two colours meet, in pixels from the left.
     */
    public float getSplitX() {
        // Summed as a long so two scores near Integer.MAX_VALUE cannot overflow; width 300 with
        // left 30 and right 70 gives 300 * 30 / 100 = 90.
        long total = (long) leftScore + rightScore;
        // A sum of zero would divide by zero, so the middle is used instead.
        if (total <= 0) {
            return getWidth() / 2f;
        }
        return getWidth() * (float) leftScore / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = getSplitX();
        canvas.drawRect(0, 0, split, getHeight(), leftPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), rightPaint);
        // Baseline that centres the text: ascent is negative, so with ascent -30 and descent 8 the
        // baseline sits 11 px below the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        float pad = getResources().getDisplayMetrics().density * 6;
        String right = String.valueOf(rightScore);
        canvas.drawText(String.valueOf(leftScore), pad, y, textPaint);
        // The right score is measured so that its end sits pad away from the right edge.
        canvas.drawText(right, getWidth() - pad - textPaint.measureText(right), y, textPaint);
    }
}
