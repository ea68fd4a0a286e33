/*
 * Draws outlined text by pairing this TextView with a second, unattached TextView built from the
 * same attributes. The copy gets a 4-pixel stroke paint in strokeColor and is drawn before this
 * view's own text, so the fill sits inside the outline. onMeasure, onLayout and setLayoutParams
 * keep the copy's text, size and params in step.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

public class StrokeTextView extends TextView {
	public final Context context;
	public int strokeColor;
	public TextView strokeView = null;

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Built from the same attrs and style so its font, size and padding match the visible
		// text.
		strokeView = new TextView(context, attrs, defStyle);
		readAttributes(attrs);
		applyStrokePaint();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		// Black when stroke_color is not set.
		strokeColor = typedArray.getColor(R.styleable.StrokeTextView_stroke_color, Color.BLACK);
		typedArray.recycle();
	}

	public void applyStrokePaint() {
		TextPaint textPaint = strokeView.getPaint();
		textPaint.setStrokeWidth(4);
		textPaint.setStyle(Paint.Style.STROKE);
		strokeView.setTextColor(strokeColor);

		// Gravity is copied only here, so later setGravity calls on this view do not reach the
		// outline.
		strokeView.setGravity(getGravity());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The outline is drawn first, then the normal text over it.
		strokeView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		strokeView.layout(left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text reaches the outline only here, during measure; when it differs, the copy is updated
		// and a redraw is requested.
		CharSequence text = strokeView.getText();
		if (text == null || !text.equals(getText())) {
			strokeView.setText(getText());
			postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the same specs as this view so both lay out the text alike.
		strokeView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		strokeView.setLayoutParams(params);
	}
}
