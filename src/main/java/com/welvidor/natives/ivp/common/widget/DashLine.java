/*
 * Draws a dotted horizontal line across the middle of the view, stamping small circles in the
 * divider colour along a path.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.welvidor.natives.ivp.sdk.R;

public class DashLine extends View{
	public Paint paint;
	public Path path;
	public DashLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.wulin_divider));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);

		Path pathDash = new Path();
		// A circle of radius 3 is the shape stamped at each step.
		pathDash.addCircle(0, 0, 3f, Path.Direction.CW);

		// An advance of 10 puts circle centres 10 px apart, leaving about 4 px between 6 px dots.
		paint.setPathEffect(new PathDashPathEffect(pathDash, 10, 0,PathDashPathEffect.Style.ROTATE));
		path = new Path();
		
	}


	@Override
	public void onDraw(Canvas canvas) {
		// The path runs the full width at half the view's height and is rebuilt on each draw.
		int height = getHeight()/2;
		path.reset();
		path.moveTo(0,height);
		path.lineTo(getWidth(), height);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		canvas.drawPath(path, paint);
	}

}
