/*
 * Static helpers that drive Glide through the generated GlideApp to load images into ImageViews,
 * each with its own caching, decode format, placeholder or transformation options. They also offer
 * blocking downloads, bitmap compression, Base64 decoding and disk cache clearing. The load
 * methods only start an asynchronous request and return at once; some wrap that start in try/catch
 * so synchronous failures are printed instead of thrown. Gift image URLs are built by UrlHelper.
 */
package dalnelin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import app.request.UrlHelper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.welvidor.natives.ivp.common.util.GlideApp;

/**
 * 图片工具类
 */
public class BitmapHelper {

    public static final String TAG = "BitmapHelper";

    /**
     * 加载资源文件中的图片
     *
     * @param context
     * @param imageview
     * @param resId     图片资源id
     */
    public static void loadResIdImage(Context context, ImageView imageview, int resId) {
        GlideApp.with(context)
                .load(resId)
                .dontAnimate()
                .into(imageview);
    }

    /**
     * PREFER_ARGB_8888 asks for full 32-bit colour instead of Glide's default format, and DATA
     * caches the undecoded source on disk rather than transformed results.
     */
    public static void loadResIdHighQuality(Context context, ImageView imageview, int resId) {
        GlideApp.with(context)
                .asDrawable()
                .load(resId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageview);
    }

    /**
     * Despite taking an id, this loads a remote image whose URL UrlHelper builds from giftId;
     * nothing is read from resources.
     */
    public static void loadResIdByUrl(Context context, ImageView imageview, int giftId) {
        loadImage(context, imageview, UrlHelper.getGiftPngUrl(giftId));
    }

    public static void loadRelativeImage(Context context, ImageView imageview, String url) {
        // This is plain string concatenation, so no separator is inserted between the base URL and
        // url.
        loadImage(context, imageview, UrlHelper.getGiftPngBaseUrl() + url);
    }

    public static void loadImage(Context context, ImageView imageview, String url) {
        // Only exceptions thrown while starting the load land here, such as Glide rejecting an
        // Activity that is already destroyed; a failed download is handled inside Glide and does
        // not reach this catch.
        try {
            GlideApp.with(context)
                    .load(url)
                    .into(imageview);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void loadImageNoCache(Context context, ImageView imageview, String url) {
        // Both the disk and memory caches are skipped, so every call fetches url again.
        try {
            GlideApp.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageview);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 加载图片，并使用占位图
     *
     * @param context
     * @param imageview
     * @param url         图片url
     * @param drawableRes 占位图
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageview, String url, int drawableRes) {
        try {
            // The same drawable serves as the placeholder while loading and as the error image,
            // and fitCenter scales the result to fit inside the view without cropping.
            GlideApp.with(context)
                    .load(url)
                    .placeholder(drawableRes)
                    .error(drawableRes)
                    .fitCenter()
                    .into(imageview);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void loadImageArgb(Context context, ImageView imageview, String url) {
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageview);
    }

    public static void loadImageNoAnimation(Context context, ImageView imageview, String url) {
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .into(imageview);
    }

    /**
     * 加载图片，并依次应用两种变换
     */
    public static void loadImageTransformed(Context context, ImageView imageView, String url) {
        // The order matters: the bitmap is center-cropped first, and CircleCrop then works on
        // the cropped result.
        GlideApp.with(context)
                .load(url)
                .transforms(new CenterCrop(), new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载图片，并设置加载失败的图片
     *
     * @param mContext
     * @param mImageView
     * @param mUrl
     * @param errorRes   加载失败的图片
     */
    public static void loadImageWithError(Context mContext, ImageView mImageView, String mUrl, int errorRes) {
        try {
            GlideApp.with(mContext)
                    .load(mUrl)
                    .placeholder(errorRes)
                    .error(errorRes)
                    .into(mImageView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void loadImageNoAnimationPlaceholder(Context mContext, ImageView mImageView, String mUrl, int resId) {
        // Unlike loadImageWithError, this load is not wrapped in try/catch, so a synchronous Glide
        // exception propagates to the caller.
        GlideApp.with(mContext).load(mUrl)
                .placeholder(resId)
                .error(resId)
                .dontAnimate().into(mImageView);

    }

    public static void loadRoundedImage(Context context, ImageView imageView, int roundingRadius, String url, int resId) {
        // The second argument of RoundedCornersTransformation is the margin, here zero, so corners
        // of radius roundingRadius are cut right at the image edge.
        GlideApp.with(context).load(url)
                .placeholder(resId)
                .error(resId)
                .transform(new RoundedCornersTransformation(roundingRadius, 0))
                .into(imageView);
    }

    public static File downloadFile(Context context, String url) {
        try {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the file is fetched without resizing;
            // get() blocks until it is ready, so this must run off the main thread.
            return GlideApp.with(context)
                    .asFile()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached on interruption, on a failed load or on any other exception, so callers
        // must handle null.
        return null;
    }

    public static Bitmap downloadBitmap(Context context, String url) {
        try {
            // This follows the same blocking pattern as downloadFile but decodes to a Bitmap at
            // original size, returning null on any failure.
            return GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param bitmap 被压缩的图片原图
     * @return 根据位图获取字节数组
     */
    public static byte[] compressBitmapToPng(Bitmap bitmap) {
        return compressBitmap(bitmap, Bitmap.CompressFormat.PNG, 100);
    }


    /**
     * 根据位图获取字节数组
     */
    public static byte[] compressBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // The input bitmap is recycled right after compression, so the caller must not draw or
        // reuse it afterwards; for PNG the quality value is ignored because the format is
        // lossless.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bos);// 将图片压缩到流中
        bitmap.recycle(); // 回收图片内存
        byte[] byteArray = bos.toByteArray();
        // 释放流
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }


    /**
     * 把Base64转换成bitmap
     */
    public static Bitmap decodeBase64Bitmap(String content) {
        Bitmap bitmap = null;
        try {
            // Expects a "prefix,payload" string such as a data URI and decodes only the segment
            // after the first comma, e.g. "data:image/png;base64,XYZ" decodes "XYZ". Without a
            // comma, index 1 throws and null is returned.
            byte[] decodedBytes = Base64.decode(content.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null rather than throwing when the bytes are not a
            // recognisable image.
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void clearImageCacheAsync(final Context context) {
        // Glide requires clearDiskCache to run off the main thread, hence the new thread; the
        // memory cache is left untouched.
        new Thread(() -> GlideApp.get(context).clearDiskCache()).start();
    }
}
