/*
 * A Glide bitmap transformation that draws a copy of the source into a pooled bitmap of the same
 * size. Rows above a split line are desaturated and rows below it keep their colors. ratio places
 * the split, and the disk cache key changes with ratio.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

public class GrayTransformation implements Transformation<Bitmap> {
    /**
     * This is the fraction of the height, counted from the bottom, that stays in color; it is
     * expected to lie in 0..1 because both rects use height * (1 - ratio).
     */
    public double ratio;
    
    public static final String TRANSFORMATION_ID = "com.welvidor.ivp" + ".GrayTransformation";

    public GrayTransformation() {
        // With the default ratio of 1 the gray rect is zero rows tall, so the whole bitmap is
        // drawn in its original colors.
        this(1);
    }
    
    public GrayTransformation(double ratio) {
        this.ratio = ratio;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        Bitmap bitmap;

        int width = source.getWidth();
        int height = source.getHeight();

        // Android can report a null config for some bitmaps; in that case ARGB_8888 is used.
        Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The output keeps the source's width and height and is taken from Glide's bitmap pool.
        bitmap = pool.get(width, height, config);


        Canvas canvas = new Canvas(bitmap);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Upper part is drawn in gray, the lower "ratio" part keeps its colors
        Rect castRect = new Rect(0, 0, width, (int) (height * (1 - ratio)));
        canvas.drawBitmap(source, castRect, castRect, paint);
        // Example: with height 100 and ratio 0.3, rows 0..70 are gray and rows 70..100 keep their
        // colors; with ratio 0 the gray rect covers every row and this second draw is skipped.
        if (ratio != 0) {
            Rect boldRect = new Rect(0, (int) (height * (1 - ratio)), width, height);
            canvas.drawBitmap(source, boldRect, boldRect, new Paint());
        }
        // Wrapping the bitmap with the pool lets Glide return it there when the resource is
        // released.
        return BitmapResource.obtain(bitmap, pool);
    }

    /**
     * Because ratio is part of the key, images split at different points do not share one cached
     * result.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key holds the ID and the ratio.
        messageDigest.update((TRANSFORMATION_ID + ratio).getBytes(Key.CHARSET));
    }
}
