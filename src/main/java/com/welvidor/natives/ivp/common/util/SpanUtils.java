/*
 * Chains appends into one SpannableStringBuilder: append records in start where the newest piece
 * begins, and every setter spans from there to the current end, so styling reaches only the last
 * piece. Spacers and images are a single space carrying a replacement or image span. create
 * returns the live builder, so later calls on the same object keep changing it.
 */
package com.welvidor.natives.ivp.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

/**
 * 链式拼接富文本：每个 set* 作用于刚刚 append 的那一段。
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /* 当前段的起点 */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // Null becomes an empty piece; start then equals the length and later setters skip it.
        builder.append(text == null ? "" : text);
        return this;
    }

    /**
     * 追加文字，超过 maxLength 个字时截断并以 "..." 结尾
     */
    public SpanUtils appendLimited(String text, int maxLength) {
        // Example: "abcdef" with maxLength 3 becomes "abc...", while text of exactly maxLength
        // characters stays whole.
        if (text != null && text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        return append(text);
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    /**
     * 追加一段宽 size 像素的空白
     */
    public SpanUtils appendSpace(final int size) {
        append(" ");
        // getSize reports the given width and draw paints nothing, so the space renders as that
        // many blank pixels.
        builder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int s, int e, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom,
                             Paint paint) {
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 追加一张宽 width、高 height 像素的图片
     */
    public SpanUtils appendImage(Drawable drawable, int width, int height) {
        append(" ");
        if (drawable != null) {
            // ImageSpan takes its size from the drawable's bounds, so they are set first; a null
            // drawable leaves just the plain space.
            drawable.setBounds(0, 0, width, height);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    private SpanUtils setSpan(Object span) {
        // Null spans and empty pieces are skipped, since a SpannableStringBuilder rejects
        // zero-length exclusive spans.
        if (span != null && start < builder.length()) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
