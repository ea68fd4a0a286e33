/*
 * An ImageSpan that centres its drawable in the line box. getSize sets the line metrics from the
 * image height, and draw places the image halfway between top and bottom.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 垂直居中,只处理居中对齐
 */
public class VerticallyCenteredImageSpan extends ImageSpan {

    public VerticallyCenteredImageSpan(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        canvas.save();

        // Example: top 0, bottom 60, drawable bottom 40 gives (60 - 40) / 2 + 0 = 10.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;

            int halfHeight = (rect.bottom - rect.top) / 2;
            // This is a quarter of the font height. With a 40 px image and a 20 px font, ascent
            // becomes -25 and descent 15, so the line spans exactly the image.
            int halfFontHeight = fontHeight / 4;
            int imageHeight = halfHeight - halfFontHeight;

            fm.top = fm.ascent = -(halfHeight + halfFontHeight);
            fm.bottom = fm.descent = imageHeight;
        }
        return rect.right;
    }
}
