/*
 * Draws pageCount dots in one centred row, filling the dot at currentPage and drawing the rest as
 * rings. ViewFlow drives it: setViewFlow copies the flow's current page and onSwitched updates it
 * after each switch, each time redrawing. pageCount is read straight from the field, so it must
 * hold the page count before measuring, since the measured width grows with it.
 */
package com.welvidor.natives.ivp.chatroom.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow, one for each of its pageCount pages; the dot of the current page
 * is filled, the others are drawn as rings.
 */
public class ChgCircleFlowIndicator extends View {

    /**
     * Number of dots; 0 draws nothing and measures only the padding plus one pixel.
     */
    public int pageCount;
    /**
     * Index of the filled dot; a value outside 0 to pageCount - 1 leaves every dot as a ring.
     */
    public int currentPage;
    public ViewFlow viewFlow;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float spacing;

    public ChgCircleFlowIndicator(Context context) {
        this(context, null);
    }

    public ChgCircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets the dot size and colours; callers may call it again after inflating.
     */
    public void init() {
        // Sizes follow screen density: at density 2 a dot has radius 6 pixels and the gap between
        // dots is 12.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#FF5A8C"));
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setStrokeWidth(density);
        inactivePaint.setColor(Color.parseColor("#C8C8C8"));
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        currentPage = viewFlow.getSelectedItemPosition();
        // requestLayout as well as invalidate, so the size is measured again for the new flow.
        requestLayout();
        invalidate();
    }

    /**
     * Called by the ViewFlow when it has switched to page position.
     */
    public void onSwitched(View view, int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is pageCount diameters plus pageCount - 1 gaps plus padding: 3 pages at density 2
        // give 3 * 12 + 2 * 12 = 60, and the + 1 makes up for the fraction the int cast drops.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount * 2 * radius
                + Math.max(0, pageCount - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same row width as onMeasure, used to centre the row when the view is wider than needed;
        // x starts at the centre of the first dot.
        float rowWidth = pageCount * 2 * radius + Math.max(0, pageCount - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? activePaint : inactivePaint);
            // One diameter plus one gap to the next dot's centre.
            x += 2 * radius + spacing;
        }
    }
}
