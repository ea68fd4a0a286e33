package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import a7.s_2;

import b7.e_2;

import i7.g_2;

import java.security.MessageDigest;

import s6.c;

import x6.i_2;

/**
 * Draws the upper part of the image desaturated and keeps the bottom "ratio" fraction in color. A
 * ratio of 1 keeps the whole image in color, and 0 makes all of it gray.
 */
public class GrayTransformation implements i_2<Bitmap> {
    public double ratio;
    
    public static final String TRANSFORMATION_ID = "com.welvidor.ivp" + ".GrayTransformation";

    public GrayTransformation() {
        // The default ratio of 1 leaves the gray area empty, so the image stays fully colored.
        this(1);
    }
    
    public GrayTransformation(double ratio) {
        this.ratio = ratio;
    }

    @NonNull
    @Override
    public s_2<Bitmap> a(@NonNull Context context, @NonNull s_2<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        Bitmap bitmap;

        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        e_2 pool = c.a(context).d();
        // The output bitmap comes from the pool and has the source size and config. ARGB_8888 is
        // used when the source reports no config.
        bitmap = pool.a(width, height, config);


        Canvas canvas = new Canvas(bitmap);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Upper part is drawn in gray, the lower "ratio" part keeps its colors
        Rect castRect = new Rect(0, 0, width, (int) (height * (1 - ratio)));
        canvas.drawBitmap(source, castRect, castRect, paint);
        if (ratio != 0) {
            Rect boldRect = new Rect(0, (int) (height * (1 - ratio)), width, height);
            canvas.drawBitmap(source, boldRect, boldRect, new Paint());
        }
        return g_2.a(bitmap, pool);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        // The cache key holds only the ID, not the ratio.
        messageDigest.update(TRANSFORMATION_ID.getBytes(x6.c.b_3));
    }
}
