/*
 * Draws two images loaded from URLs as two slanted shapes side by side, split by a thin diagonal
 * gap, and reports taps on either one. onMeasure fixes the size and derives dividerX and
 * dividerOffset. onLayout then rebuilds the paths and regions from those values and starts both
 * loads, and each finished load stores a bitmap shader and invalidates so that onDraw fills its
 * path. onTouchEvent hit-tests against the regions from buildPaths, so paths, regions and hit
 * areas all follow the last measured width.
 */
package com.welvidor.natives.ivp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Show two photos in a trapezoidal view.
 * Click one of them can invoke listener.
 */
public class TrapezoidView extends AppCompatImageView {

    public static final String TAG = "TrapezoidView";

    /**
     * FLAG_LEFT and FLAG_RIGHT are the values hitTest returns, and -1 means no shape was hit.
     */
    public final int FLAG_DIVIDER;
    public final int FLAG_LEFT;
    public final int FLAG_RIGHT;

    public int width;
    public int height;
    public Paint paint;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public BitmapShader leftShader;
    public BitmapShader rightShader;
    public Path leftPath;
    public Path rightPath;
    public Path rightRegionPath;
    public Region leftRegion;
    public Region rightRegion;
    public int insetWidth;
    public int dividerX;
    public int dividerOffset;
    public String leftAvatarUrl;
    public String rightAvatarUrl;
    public OnTrapezoidListener listener;
    /**
     * Holds the region hit on ACTION_DOWN, or -1 when no gesture is in progress.
     */
    public int pressedFlag;
    public final Context context;

    public TrapezoidView(Context context) {
        this(context, null);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FLAG_DIVIDER = 2;
        FLAG_LEFT = 0;
        FLAG_RIGHT = 1;
        pressedFlag = -1;
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // insetWidth is how far the diagonal leans, 65dp, and the height stays at 160dp whatever
        // the measure spec says.
        insetWidth = ScreenUtils.dipToPx(context, 65);
        height = ScreenUtils.dipToPx(context, 160);
        paint = new Paint();
        paint.setAntiAlias(true);
        leftPath = new Path();
        rightRegionPath = new Path();
        rightPath = new Path();
        leftRegion = new Region();
        rightRegion = new Region();
    }

    public void setHostAvatar(String leftAvatarUrl, String rightAvatarUrl) {
        Log.d(TAG, "setHostAvatar: " + leftAvatarUrl + ", " + rightAvatarUrl);
        this.leftAvatarUrl = leftAvatarUrl;
        this.rightAvatarUrl = rightAvatarUrl;
        // onLayout loads the photos, so a rebound view loads the new ones.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exact and unspecified widths are used as given, while AT_MOST ignores its limit and
        // takes 238dp.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // wrap_content
                width = dpToPx(238);
        }

        // With width 600 px and insetWidth 130 px, dividerX is 365 and dividerOffset is 235, so
        // the diagonal runs from x 365 at the top to x 235 at the bottom.
        dividerX = (width + insetWidth) / 2;
        dividerOffset = width - dividerX;
        setMeasuredDimension(width, height);
        Log.d(TAG, "onMeasure: ");
    }

    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w: " + w + ", h: " + h);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout: ");
        buildPaths();
        loadImages();
    }

    private void buildPaths() {
        Region clip = new Region(0, 0, width, height);
        leftPath.reset();
        rightRegionPath.reset();
        rightPath.reset();

        // leftPath has no moveTo, so it starts at the origin. With the example its corners are
        // (0,0), (363,0), (233,h) and (0,h), 2 px left of the diagonal.
        leftPath.lineTo(dividerX - 2, 0);
        leftPath.lineTo(dividerOffset - 2, height);
        leftPath.lineTo(0, height);
        leftPath.close();
        leftRegion.setPath(leftPath, clip);

        // The right region sits 2 px right of the diagonal, leaving a 4 px strip where hitTest
        // returns -1. With the example its corners are (367,0), (600,0), (600,h) and (237,h).
        rightRegionPath.moveTo(dividerX + 2, 0);
        rightRegionPath.lineTo(width, 0);
        rightRegionPath.lineTo(width, height);
        rightRegionPath.lineTo(dividerOffset + 2, height);
        rightRegionPath.close();
        rightRegion.setPath(rightRegionPath, clip);

        // The drawn right shape is built at the origin and shifted in onDraw by dividerOffset + 2.
        // With the example, (130,0), (363,0), (363,h) and (0,h) land exactly on the right region's
        // corners, a match that holds when width + insetWidth is even, so dividerX loses nothing
        // to integer division.
        rightPath.moveTo(insetWidth, 0);
        rightPath.lineTo(dividerX - 2, 0);
        rightPath.lineTo(dividerX - 2, height);
        rightPath.lineTo(0, height);
        rightPath.close();
    }

    private void loadImages() {
        // Both images are requested at dividerX by height, which covers each shape. The CLAMP
        // shaders repeat the edge pixels if a bitmap comes back smaller.
        Glide.with(context)
                .asBitmap()
                .load(leftAvatarUrl)
                .override(dividerX, height)
                .clone()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.i(TAG, "resource left: " + resource.getWidth());
                        // Keeping the bitmap and shader and then invalidating makes the next
                        // onDraw fill the left path.
                        leftBitmap = resource;
                        leftShader = new BitmapShader(leftBitmap, Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP);
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        Glide.with(context)
                .asBitmap()
                .load(rightAvatarUrl)
                .override(dividerX, height)
                .clone()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.d(TAG, "resource right: " + resource.getWidth());
                        rightBitmap = resource;
                        rightShader = new BitmapShader(rightBitmap, Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP);
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each half is drawn only after its bitmap has arrived, so until then only the superclass
        // image content shows.
        if (leftBitmap != null) {
            paint.setShader(leftShader);
            canvas.drawPath(leftPath, paint);
        }

        if (rightBitmap != null) {
            // A shader samples in canvas coordinates, so the translation also moves the right
            // bitmap's left edge to x = dividerOffset + 2. save and restore keep that shift from
            // reaching later drawing.
            canvas.save();
            canvas.translate(dividerOffset + 2, 0);
            paint.setShader(rightShader);
            canvas.drawPath(rightPath, paint);
            canvas.restore();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int flag = -1;

        // Only the region hit on ACTION_DOWN is remembered, and ACTION_MOVE runs a hit test that
        // changes no state.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                flag = hitTest(x, y);
                pressedFlag = flag;
                break;
            case MotionEvent.ACTION_MOVE:
                flag = hitTest(x, y);
                break;
            case MotionEvent.ACTION_UP:
                flag = hitTest(x, y);
                // A click fires only when ACTION_UP lands in the same shape that ACTION_DOWN hit,
                // and a release in the gap or outside both shapes reports nothing.
                if (listener != null && flag == pressedFlag && flag != -1) {
                    if (flag == FLAG_LEFT) {
                        listener.onClickLeft();
                    } else if (flag == FLAG_RIGHT) {
                        listener.onClickRight();
                    }
                }
                pressedFlag = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedFlag = -1;
                break;
        }
        Log.i(TAG, "currentFlag: " + flag);
        // Returning true for every event keeps the rest of each gesture coming to this view,
        // including gestures that start in the gap.
        return true;
    }

    private int hitTest(int x, int y) {
        // The left region is tested first, but the 4 px gap keeps the regions apart, so the order
        // never changes the result.
        if (leftRegion.contains(x, y)) {
            return FLAG_LEFT;
        } else if (rightRegion.contains(x, y)) {
            return FLAG_RIGHT;
        }
        return -1;
    }

    /**
     * With no listener set, touches are still hit-tested but no click is reported.
     */
    public void setOnTrapezoidListener(OnTrapezoidListener listener) {
        this.listener = listener;
    }

    public interface OnTrapezoidListener {

        void onClickLeft();

        void onClickRight();
    }
}
