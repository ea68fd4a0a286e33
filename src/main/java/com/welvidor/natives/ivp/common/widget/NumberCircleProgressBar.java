/*
 * Draws a full ring, a progress arc over it and the number centred inside. setProgress clamps the
 * value and invalidates; onDraw recomputes the arc box from the current size and padding on every
 * pass, so no size callback is needed.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.sdk.R;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to 100, with the number in the
 * middle (the free-gift and annual-ticket timers of the room).
 */
public class NumberCircleProgressBar extends View {

    public static final int MAX = 100;

    public int progress;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();

    public NumberCircleProgressBar(Context context) {
        this(context, null);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp converted to pixels, shared by the ring and the arc.
        float stroke = getResources().getDisplayMetrics().density * 2;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.imi_circle_progress_ring));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.imi_circle_progress_reached));
        textPaint.setColor(ContextCompat.getColor(context, R.color.imi_circle_progress_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 sp, so the user's font scale applies to the number.
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    public void setProgress(int progress) {
        // Example: -5 is stored as 0 and 150 as 100, keeping the sweep within one circle.
        if (progress < 0) {
            progress = 0;
        } else if (progress > MAX) {
            progress = MAX;
        }
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring's outer edge stays inside the padding instead of
        // being clipped.
        float half = ringPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arcRect, ringPaint);
        // The sweep is computed in floats, so 25 gives exactly 90 degrees and 33 gives 118.8
        // rather than a truncated value.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
        // Centres the text vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down until the glyphs' middle sits on the centre line.
        float y = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), arcRect.centerX(), y, textPaint);
    }
}
