/*
 * Draws an ImageSpan's drawable aligned to the bottom of the line, lifted by a caller-supplied
 * bottomOffset. In baseline mode it is lifted further by the font descent when the text contains a
 * letter or digit.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    /**
     * The number of pixels the drawable is raised above the line bottom. A negative value pushes
     * it down.
     */
    public int bottomOffset;

    public CenteredImageSpan(Drawable drawable, int mVerticalAlignment, int bottomOffset) {
        super(drawable, mVerticalAlignment);
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // This puts the drawable's bottom edge on the line bottom, then subtracts the offset. For
        // example, bottom 60, drawable bottom 40 and offset 4 give a transY of 16.
        int transY = bottom - b.getBounds().bottom - bottomOffset;
        // 基线对齐且文本含字母或数字时，再减去字体的下沉值
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // The scan covers the whole text, not just start..end. Because of the break, the
            // descent is subtracted at most once.
            for (int i = 0, size = text.length(); i < size; i++) {
                if (Character
                        .isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
