/*
 * Builds Glide request option sets that keep the ImageRequestOptions type through a whole chain of
 * calls. Each static factory starts from a new instance and calls one setter. Six transform and
 * animation presets are built once, finished with autoClone(), stored in public static fields and
 * handed to every caller. Every instance method calls RequestOptions and casts the result back, so
 * a chain such as overrideOf(200).centerCrop().priority(p) stays ImageRequestOptions without a
 * cast by the caller. The presets rely on autoClone(): a setter chained onto a shared preset acts
 * on a copy, so the stored object stays as it was.
 */
package app.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Subclass of RequestOptions whose overrides only narrow the return type, so chained calls keep the
 * ImageRequestOptions type and stay usable with the static factories below.
 */
public final class ImageRequestOptions extends RequestOptions
    implements Cloneable {
  // Shared instances, created on first use.
  @Nullable public static ImageRequestOptions crossFadeOptions;
  /**
   * Holds the centerInside() preset built by centerInsideTransform. The field is public and
   * non-final, so code outside this class can replace it, and setting it back to null makes the
   * next call rebuild it.
   */
  @Nullable public static ImageRequestOptions centerCropOptions;
  /**
   * Holds the centerCrop() preset; centerCropTransform is the only method here that assigns it.
   */
  @Nullable public static ImageRequestOptions autoCloneOptions;
  /**
   * Holds the circleCrop() preset built by circleCropTransform.
   */
  @Nullable public static ImageRequestOptions fitCenterOptions;
  /**
   * Holds the dontTransform() preset built by noTransformation.
   */
  @Nullable public static ImageRequestOptions circleCropOptions;
  /**
   * Stays null until noAnimation first runs.
   */
  @Nullable public static ImageRequestOptions noneOptions;

  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // Unlike the presets further down, each factory call returns a new, unlocked instance, so the
    // caller may keep changing it in place. The multiplier scales the target size before loading,
    // so 0.5 asks for half the target width and height.
    return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions diskCacheStrategyOf(
      @NonNull DiskCacheStrategy diskCacheStrategy) {
    // Only the disk cache strategy differs from a default RequestOptions; every other setting
    // keeps its default.
    return new ImageRequestOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
    return new ImageRequestOptions().priority(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions errorOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().error(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@DrawableRes int id) {
    // The int overload takes a drawable resource id and the Drawable overload takes a loaded
    // drawable. In RequestOptions, setting one form clears the other.
    return new ImageRequestOptions().placeholder(id);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions errorOf(@DrawableRes int id) {
    return new ImageRequestOptions().error(id);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions overrideOf(int width, int height) {
    // Width and height are pixel sizes that replace the target's own size, so overrideOf(200, 100)
    // asks for a 200 by 100 result.
    return new ImageRequestOptions().override(width, height);
  }

  /**
   * The single-int override passes one size to override(int); the two-int form passes width and
   * height separately to override(int, int).
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions overrideOf(int size) {
    // overrideOf(150) gives the same size as overrideOf(150, 150).
    return new ImageRequestOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions signatureOf(@NonNull Key signature) {
    // The key becomes part of the cache key, so a different Key value makes the same model a
    // separate cache entry.
    return new ImageRequestOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    // The value is the HTTP read and write timeout in milliseconds.
    return new ImageRequestOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
    // Sets the resource class to decode into, for example Bitmap.class.
    return new ImageRequestOptions().decode(clazz);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return new ImageRequestOptions().encodeFormat(format);
  }

  /**
   * Quality and frame call encodeQuality(int) and frame(long). Passing an int literal to frameOf
   * still reaches frame(long), because the parameter there is declared long.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
    return new ImageRequestOptions().encodeQuality(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions frameOf(@IntRange(from = 0) long value) {
    // The value is a frame time in microseconds, so 2000000 picks the frame at two seconds into a
    // video.
    return new ImageRequestOptions().frame(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new ImageRequestOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions formatOf(@NonNull DecodeFormat value) {
    // DecodeFormat picks the bitmap config, for example PREFER_RGB_565, which uses half the bytes
    // per pixel of ARGB_8888.
    return new ImageRequestOptions().format(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new ImageRequestOptions().skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public static <T> ImageRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
    // The shared type parameter T ties the value to the Option, so a value of the wrong type fails
    // at compile time.
    return new ImageRequestOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions fitCenterTransform() {
    if (crossFadeOptions == null) {
      // The trailing autoClone() is applied before the instance is stored, so callers get the
      // result of autoClone() on a fresh instance and never one still being configured.
      crossFadeOptions = new ImageRequestOptions().fitCenter().autoClone();
    }

    // Every caller gets this one object. Because it was made with autoClone(), chaining a setter
    // onto it yields a copy and leaves crossFadeOptions unchanged.
    return crossFadeOptions;
  }

  /**
   * Same lazy caching rule as fitCenterTransform: built once from centerInside() followed by
   * autoClone(), then reused
   * for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions centerInsideTransform() {
    if (centerCropOptions == null) {
      // A null field is the only thing that triggers a build, so after the first call this line
      // runs again only if centerCropOptions is reset to null.
      centerCropOptions = new ImageRequestOptions().centerInside().autoClone();
    }

    return centerCropOptions;
  }

  /**
   * Built once from circleCrop() followed by autoClone(), then reused for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions circleCropTransform() {
    if (fitCenterOptions == null) {
      // The stored object is locked by autoClone(), so later callers cannot change the shared
      // preset in place.
      fitCenterOptions = new ImageRequestOptions().circleCrop().autoClone();
    }

    return fitCenterOptions;
  }

  /**
   * Built once from dontTransform() followed by autoClone(), then reused for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions noTransformation() {
    if (circleCropOptions == null) {
      circleCropOptions = new ImageRequestOptions().dontTransform().autoClone();
    }

    return circleCropOptions;
  }

  /**
   * Cached in noneOptions, not in a field named after the method; built from dontAnimate()
   * followed by autoClone().
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions noAnimation() {
    if (noneOptions == null) {
      noneOptions = new ImageRequestOptions().dontAnimate().autoClone();
    }

    return noneOptions;
  }

  /**
   * Cached in autoCloneOptions, which does not match the method name; built from centerCrop()
   * followed by autoClone().
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions centerCropTransform() {
    if (autoCloneOptions == null) {
      autoCloneOptions = new ImageRequestOptions().centerCrop().autoClone();
    }

    return autoCloneOptions;
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // Not cached like the presets above: each call returns a new instance holding the given
    // transformation.
    return new ImageRequestOptions().transform(transformation);
  }

  @CheckResult
  @Override
  public ImageRequestOptions clone() {
    // super.clone() returns a copy with the same runtime class, so the cast holds. In
    // RequestOptions the copy is unlocked, so it can be changed even when this instance is locked
    // or auto-cloning.
    return (ImageRequestOptions) super.clone();
  }

  @NonNull
  @Override
  public ImageRequestOptions lock() {
    // Returns this same instance. After lock(), RequestOptions setters throw IllegalStateException
    // unless auto-clone is also on.
    return (ImageRequestOptions) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions optionalCenterCrop() {
    // The optional variants apply the transform only to resource types that have a matching
    // transformation and skip other types instead of failing.
    return (ImageRequestOptions) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions optionalCenterInside() {
    return (ImageRequestOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions optionalCircleCrop() {
    return (ImageRequestOptions) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions optionalFitCenter() {
    return (ImageRequestOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    // Only the return type changes here. RequestOptions throws IllegalArgumentException for a
    // multiplier below 0 or above 1.
    return (ImageRequestOptions) super.sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions priority(@NonNull Priority priority) {
    return (ImageRequestOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions error(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions placeholder(@DrawableRes int id) {
    return (ImageRequestOptions) super.placeholder(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions error(@DrawableRes int id) {
    return (ImageRequestOptions) super.error(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions fallback(@Nullable Drawable drawable) {
    // The fallback drawable is shown when the model given to load is null, while error covers
    // loads that fail.
    return (ImageRequestOptions) super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions fallback(@DrawableRes int id) {
    return (ImageRequestOptions) super.fallback(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used when resource ids for the placeholder, error and fallback drawables are
    // resolved.
    return (ImageRequestOptions) super.theme(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions override(int size) {
    return (ImageRequestOptions) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions override(int width, int height) {
    return (ImageRequestOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions signature(@NonNull Key signature) {
    return (ImageRequestOptions) super.signature(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions timeout(@IntRange(from = 0) int value) {
    return (ImageRequestOptions) super.timeout(value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions dontTransform() {
    // Removes every transformation set so far, including any crop or fit chosen earlier in the
    // chain.
    return (ImageRequestOptions) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.transform(transformation);
  }

  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (ImageRequestOptions) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    // Applies the transformation only to resources of resourceClass, for example Bitmap.class.
    return (ImageRequestOptions) super.transform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean val) {
    return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(val);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions centerCrop() {
    return (ImageRequestOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
    // With true, the load fails instead of fetching from the source when the resource is in
    // neither the memory cache nor the disk cache.
    return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions useAnimationPool(boolean val) {
    return (ImageRequestOptions) super.useAnimationPool(val);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions disallowHardwareConfig() {
    // Keeps results out of Bitmap.Config.HARDWARE, so their pixels can be read or drawn in
    // software.
    return (ImageRequestOptions) super.disallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Copies onto this instance only the settings that were explicitly set in options; settings
    // that options left unset keep their current values.
    return (ImageRequestOptions) super.apply(options);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
    return (ImageRequestOptions) super.encodeFormat(compressFormat);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    // Quality is passed to Bitmap.compress together with encodeFormat. For lossless formats such
    // as PNG, the value has no effect.
    return (ImageRequestOptions) super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (ImageRequestOptions) super.frame(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions format(@NonNull DecodeFormat format) {
    return (ImageRequestOptions) super.format(format);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return (ImageRequestOptions) super.downsample(downsampleStrategy);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Multiple transformations run in the order given; for example, a crop followed by a
    // rounded-corner transform rounds the cropped image.
    return (ImageRequestOptions) super.transform(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions set(@NonNull Option<Y> name, @NonNull Y value) {
    return (ImageRequestOptions) super.set(name, value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions decode(@NonNull Class<?> clazz) {
    return (ImageRequestOptions) super.decode(clazz);
  }

  @NonNull
  @Override
  public ImageRequestOptions autoClone() {
    // Returns this same instance, locked and with auto-clone on. Every cached preset above depends
    // on this.
    return (ImageRequestOptions) super.autoClone();
  }
}
