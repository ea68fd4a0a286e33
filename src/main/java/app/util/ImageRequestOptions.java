package app.util;

import a7.h_2;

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

import r7.a;
import r7.g_2;

import x6.c;
import x6.e_2;

/**
 * Subclass of g_2 whose overrides only narrow the return type, so chained calls keep the
 * ImageRequestOptions type and stay usable with the static factories below.
 */
public final class ImageRequestOptions extends g_2
    implements Cloneable {
  // Shared instances, created on first use.
  @Nullable public static ImageRequestOptions crossFadeOptions;
  @Nullable public static ImageRequestOptions centerCropOptions;
  @Nullable public static ImageRequestOptions autoCloneOptions;
  @Nullable public static ImageRequestOptions fitCenterOptions;
  @Nullable public static ImageRequestOptions circleCropOptions;
  @Nullable public static ImageRequestOptions noneOptions;

  /**
   * Each ...Of factory starts from a new instance and applies one setting, so results are never
   * shared and may be changed freely.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return new ImageRequestOptions().a(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions diskCacheStrategyOf(
      @NonNull h_2 diskCacheStrategy) {
    return new ImageRequestOptions().a(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
    return new ImageRequestOptions().a(priority);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().b(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions placeholderResOf(@DrawableRes int id) {
    return new ImageRequestOptions().e(id);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions fallbackOf(@Nullable Drawable drawable) {
    return new ImageRequestOptions().d(drawable);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions fallbackResOf(@DrawableRes int id) {
    return new ImageRequestOptions().b(id);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions overrideOf(int width, int height) {
    return new ImageRequestOptions().a(width, height);
  }

  /**
   * The single-int override passes one size to d(int); the two-int form passes width and height
   * separately to a(int, int).
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions overrideOf(int size) {
    return new ImageRequestOptions().d(size);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions signatureOf(@NonNull c signature) {
    return new ImageRequestOptions().a(signature);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int value) {
    return new ImageRequestOptions().f(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
    return new ImageRequestOptions().a(clazz);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions formatOf(@NonNull Bitmap.CompressFormat format) {
    return new ImageRequestOptions().a(format);
  }

  /**
   * Quality and frameTime resolve to different a overloads only by int versus long. Passing an int
   * literal to frameTimeOf still reaches a(long), because the parameter there is declared long.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions qualityOf(@IntRange(from = 0, to = 100) int value) {
    return new ImageRequestOptions().a(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions frameTimeOf(@IntRange(from = 0) long value) {
    return new ImageRequestOptions().a(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new ImageRequestOptions().a(strategy);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions formatOf(@NonNull DecodeFormat value) {
    return new ImageRequestOptions().a(value);
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions useUnlimitedSourceOf(boolean useUnlimitedSourceGeneratorsPool) {
    return new ImageRequestOptions().b(useUnlimitedSourceGeneratorsPool);
  }

  @CheckResult
  @NonNull
  public static <T> ImageRequestOptions setOptionOf(@NonNull e_2<T> option, @NonNull T value) {
    return new ImageRequestOptions().a(option, value);
  }

  /**
   * Returns the same cached instance on every call after the first. Callers that want to change it
   * must clone() first and must not mutate the shared object.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions crossFadeOptions() {
    if (crossFadeOptions == null) {
      // The trailing a() is applied before the instance is stored, so callers get the result of
      // a() on a fresh instance and never one still being configured.
      crossFadeOptions = new ImageRequestOptions().h().a();
    }

    return crossFadeOptions;
  }

  /**
   * Same lazy caching rule as crossFadeOptions: built once from c() followed by a(), then reused
   * for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions centerCropOptions() {
    if (centerCropOptions == null) {
      centerCropOptions = new ImageRequestOptions().c().a();
    }

    return centerCropOptions;
  }

  /**
   * Built once from d() followed by a(), then reused for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions fitCenterOptions() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new ImageRequestOptions().d().a();
    }

    return fitCenterOptions;
  }

  /**
   * Built once from g() followed by a(), then reused for every later call.
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions circleCropOptions() {
    if (circleCropOptions == null) {
      circleCropOptions = new ImageRequestOptions().g().a();
    }

    return circleCropOptions;
  }

  /**
   * Cached in noneOptions, not in a field named after the method; built from f() followed by a().
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions noTransformOptions() {
    if (noneOptions == null) {
      noneOptions = new ImageRequestOptions().f().a();
    }

    return noneOptions;
  }

  /**
   * Cached in autoCloneOptions, which does not match the method name; built from b() followed by
   * a().
   */
  @CheckResult
  @NonNull
  public static ImageRequestOptions autoLockOptions() {
    if (autoCloneOptions == null) {
      autoCloneOptions = new ImageRequestOptions().b().a();
    }

    return autoCloneOptions;
  }

  @CheckResult
  @NonNull
  public static ImageRequestOptions transformOf(@NonNull x6.i_2<Bitmap> transformation) {
    return new ImageRequestOptions().b(transformation);
  }

  /**
   * The cast is sound because Object.clone keeps the runtime class of this instance.
   */
  @CheckResult
  @Override
  public ImageRequestOptions clone() {
    return (ImageRequestOptions) super.clone();
  }

  @NonNull
  @Override
  public ImageRequestOptions M() {
    return (ImageRequestOptions) super.M();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions N() {
    return (ImageRequestOptions) super.N();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions O() {
    return (ImageRequestOptions) super.O();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions P() {
    return (ImageRequestOptions) super.P();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions Q() {
    return (ImageRequestOptions) super.Q();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@FloatRange(from = 0, to = 1) float value) {
    return (ImageRequestOptions) super.a(value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull h_2 diskCacheStrategy) {
    return (ImageRequestOptions) super.a(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull Priority priority) {
    return (ImageRequestOptions) super.a(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions b(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.b(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions e(@DrawableRes int id) {
    return (ImageRequestOptions) super.e(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions d(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.d(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions b(@DrawableRes int id) {
    return (ImageRequestOptions) super.b(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions c(@Nullable Drawable drawable) {
    return (ImageRequestOptions) super.c(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions c(@DrawableRes int id) {
    return (ImageRequestOptions) super.c(id);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@Nullable Resources.Theme theme) {
    return (ImageRequestOptions) super.a(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions b(boolean skipMemoryCache) {
    return (ImageRequestOptions) super.b(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions d(int size) {
    return (ImageRequestOptions) super.d(size);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(int width, int height) {
    return (ImageRequestOptions) super.a(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull c signature) {
    return (ImageRequestOptions) super.a(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions f(@IntRange(from = 0) int value) {
    return (ImageRequestOptions) super.f(value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions g() {
    return (ImageRequestOptions) super.g();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions h() {
    return (ImageRequestOptions) super.h();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions b(@NonNull x6.i_2<Bitmap> transformation) {
    return (ImageRequestOptions) super.b(transformation);
  }

  /**
   * Deprecated, but kept and overridden so that chaining stays typed as ImageRequestOptions.
   */
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final ImageRequestOptions b(@NonNull x6.i_2<Bitmap>... transformations) {
    return (ImageRequestOptions) super.b(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions b(@NonNull Class<Y> resourceClass, @NonNull x6.i_2<Y> transformation) {
    return (ImageRequestOptions) super.b(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions d(boolean val) {
    return (ImageRequestOptions) super.d(val);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions b() {
    return (ImageRequestOptions) super.b();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions f() {
    return (ImageRequestOptions) super.f();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions c() {
    return (ImageRequestOptions) super.c();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(boolean flag) {
    return (ImageRequestOptions) super.a(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions c(boolean val) {
    return (ImageRequestOptions) super.c(val);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions a(@NonNull Class<Y> resourceClass, @NonNull x6.i_2<Y> transformation) {
    return (ImageRequestOptions) super.a(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions e() {
    return (ImageRequestOptions) super.e();
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull a<?> options) {
    return (ImageRequestOptions) super.a(options);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull Bitmap.CompressFormat compressFormat) {
    return (ImageRequestOptions) super.a(compressFormat);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@IntRange(from = 0, to = 100) int quality) {
    return (ImageRequestOptions) super.a(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@IntRange(from = 0) long frameTimeMicros) {
    return (ImageRequestOptions) super.a(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull DecodeFormat format) {
    return (ImageRequestOptions) super.a(format);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
    return (ImageRequestOptions) super.a(downsampleStrategy);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  @Override
  public final ImageRequestOptions a(@NonNull x6.i_2<Bitmap>... transformations) {
    return (ImageRequestOptions) super.a(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull x6.i_2<Bitmap> transformation) {
    return (ImageRequestOptions) super.a(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> ImageRequestOptions a(@NonNull e_2<Y> name, @NonNull Y value) {
    return (ImageRequestOptions) super.a(name, value);
  }

  @CheckResult
  @NonNull
  @Override
  public ImageRequestOptions a(@NonNull Class<?> clazz) {
    return (ImageRequestOptions) super.a(clazz);
  }

  @NonNull
  @Override
  public ImageRequestOptions a() {
    return (ImageRequestOptions) super.a();
  }
}
