/*
 * Extends Glide's RequestBuilder so that every chained call, from option setters to load and
 * thumbnail, keeps returning TypedRequestBuilder<T> instead of the parent type. Each override
 * calls RequestBuilder and casts the result back. The cast works because the parent returns this
 * builder or a clone of it, and Object.clone keeps the runtime class. T is the transcode type
 * fixed at construction, such as Drawable or Bitmap, and it also types the listeners, thumbnails
 * and error builders accepted here. getDownloadOnlyRequest is the only method that builds a
 * builder of another type instead of casting.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 根据泛型填写参数
 */
public class TypedRequestBuilder<T> extends RequestBuilder<T>
    implements Cloneable {

  /**
   * Used when a fresh builder is created for a RequestManager. transcodeClass fixes T; for
   * example, Drawable.class gives a builder whose targets receive drawables.
   */
  public TypedRequestBuilder(@NonNull Glide glideRequests,
                                @NonNull RequestManager requestManager,
                                @NonNull Class<T> transcodeClass,
                                @NonNull Context context) {
    super(glideRequests, requestManager, transcodeClass, context);
  }

  /**
   * Takes the model and options of other into a builder with a new transcode type.
   * getDownloadOnlyRequest relies on this to turn any builder into a File builder.
   */
  public TypedRequestBuilder(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> optionalCenterCrop() {
    // Applies center crop only where the decoded type has a matching transformation, instead of
    // failing for other resource types.
    return (TypedRequestBuilder<T>) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> optionalFitCenter() {
    return (TypedRequestBuilder<T>) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> optionalCircleCrop() {
    return (TypedRequestBuilder<T>) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> optionalCenterInside() {
    return (TypedRequestBuilder<T>) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<File> getDownloadOnlyRequest() {
    // Makes a new File-typed builder from this one and applies the DOWNLOAD_ONLY_OPTIONS. The current
    // builder is not changed.
    return new TypedRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> disallowHardwareConfig() {
    return (TypedRequestBuilder<T>) super.disallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> dontAnimate() {
    // Keeps only static results, so an animated GIF shows a single frame.
    return (TypedRequestBuilder<T>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> useAnimationPool(boolean val) {
    return (TypedRequestBuilder<T>) super.useAnimationPool(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> useUnlimitedSourceGeneratorsPool(boolean val) {
    return (TypedRequestBuilder<T>) super.useUnlimitedSourceGeneratorsPool(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> fallback(@Nullable Drawable drawable) {
    // Shown when the model given to load is null.
    return (TypedRequestBuilder<T>) super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> placeholder(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> fallback(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.fallback(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> override(int size) {
    // override(120) gives the same size as override(120, 120).
    return (TypedRequestBuilder<T>) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> placeholder(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.placeholder(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> dontTransform() {
    return (TypedRequestBuilder<T>) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> fitCenter() {
    return (TypedRequestBuilder<T>) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> centerInside() {
    return (TypedRequestBuilder<T>) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> circleCrop() {
    return (TypedRequestBuilder<T>) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> error(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> error(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.error(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> skipMemoryCache(boolean val) {
    // With true, the result is neither read from nor written to the memory cache; the disk cache
    // still applies.
    return (TypedRequestBuilder<T>) super.skipMemoryCache(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> centerCrop() {
    return (TypedRequestBuilder<T>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> transform(@NonNull Transformation<Bitmap> transformation) {
    // A transformation set here replaces the one set by an earlier crop or fit call for Bitmap
    // resources.
    return (TypedRequestBuilder<T>) super.transform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder<T>) super.transform(resourceClass, transformation);
  }

  @Deprecated
  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings({"varargs", "unchecked"})
  public TypedRequestBuilder<T> transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (TypedRequestBuilder<T>) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> priority(@NonNull Priority priority) {
    // Priority orders this load against other pending loads; it does not cancel any of them.
    return (TypedRequestBuilder<T>) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (TypedRequestBuilder<T>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> onlyRetrieveFromCache(boolean val) {
    // With true, the request fails instead of fetching from the source when no cached copy exists.
    return (TypedRequestBuilder<T>) super.onlyRetrieveFromCache(val);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder<T>) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder<T>) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings({"varargs", "unchecked"})
  public TypedRequestBuilder<T> transform(@NonNull Transformation<Bitmap>... transformations) {
    return (TypedRequestBuilder<T>) super.transform(transformations);
  }

  @CheckResult
  @Override
  public TypedRequestBuilder<T> clone() {
    // Returns a separate builder with its own copy of the options, so changing the copy leaves
    // this builder as it was.
    return (TypedRequestBuilder<T>) super.clone();
  }

  @Deprecated
  @CheckResult
  @Override
  public TypedRequestBuilder<T> load(@Nullable URL url) {
    // Still accepted as a model and passed to the parent unchanged, although load(String) or
    // load(Uri) is preferred.
    return (TypedRequestBuilder<T>) super.load(url);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> apply(@NonNull BaseRequestOptions<?> options) {
    // Settings explicitly set in options overwrite the same settings here; all other settings keep
    // their current values.
    return (TypedRequestBuilder<T>) super.apply(options);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> transition(
      @NonNull TransitionOptions<?, ? super T> transitionOptions) {
    // transitionOptions must accept T or a supertype, so a Drawable builder can take
    // DrawableTransitionOptions.
    return (TypedRequestBuilder<T>) super.transition(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> addListener(
      @Nullable RequestListener<T> requestListener) {
    // Adds to the listeners already set, whereas listener(...) replaces all of them with the one
    // given.
    return (TypedRequestBuilder<T>) super.addListener(requestListener);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<T> error(
      @Nullable RequestBuilder<T> errorBuilder) {
    // The error builder starts only if this primary request fails, and it must produce the same
    // type T.
    return (TypedRequestBuilder<T>) super.error(errorBuilder);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> thumbnail(
      @Nullable RequestBuilder<T> thumbnailRequest) {
    // The thumbnail request runs alongside the main one, and its result is shown until the full
    // result arrives.
    return (TypedRequestBuilder<T>) super.thumbnail(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> thumbnail(float sizeMultiplier) {
    // Loads the same model at a fraction of the size as a thumbnail; 0.1 means a tenth of the
    // target width and height. Values outside 0 to 1 throw IllegalArgumentException.
    return (TypedRequestBuilder<T>) super.thumbnail(sizeMultiplier);
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @Override
  @CheckResult
  @NonNull
  public final TypedRequestBuilder<T> thumbnail(
      @Nullable RequestBuilder<T>... thumbnailRequests) {
    // Passes the whole array to the parent, which chains the builders as thumbnails for this
    // request.
    return (TypedRequestBuilder<T>) super.thumbnail(thumbnailRequests);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> theme(@Nullable Resources.Theme theme) {
    return (TypedRequestBuilder<T>) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Throws IllegalArgumentException for values outside 0 to 1, as in the parent.
    return (TypedRequestBuilder<T>) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> override(int width, int height) {
    return (TypedRequestBuilder<T>) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> timeout(@IntRange(from = 0) int value) {
    return (TypedRequestBuilder<T>) super.timeout(value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder<T>) super.encodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (TypedRequestBuilder<T>) super.encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> frame(@IntRange(from = 0) long frameTimeMicros) {
    // The value is in microseconds, so 500000 selects the video frame at half a second.
    return (TypedRequestBuilder<T>) super.frame(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> set(@NonNull Option<Y> option, @NonNull Y value) {
    // The Option's type parameter fixes the value type at compile time.
    return (TypedRequestBuilder<T>) super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> format(@NonNull DecodeFormat format) {
    return (TypedRequestBuilder<T>) super.format(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> downsample(@NonNull DownsampleStrategy strategy) {
    return (TypedRequestBuilder<T>) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> decode(@NonNull Class<?> clazz) {
    return (TypedRequestBuilder<T>) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> signature(@NonNull Key key) {
    // A different key makes the same model a separate cache entry.
    return (TypedRequestBuilder<T>) super.signature(key);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(@Nullable Uri uri) {
    // Each load call sets the model and replaces any model set earlier on this builder.
    return (TypedRequestBuilder<T>) super.load(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(@Nullable File file) {
    return (TypedRequestBuilder<T>) super.load(file);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(
      @DrawableRes @RawRes @Nullable Integer resourceId) {
    // The id may name a drawable or a raw resource, as the annotations allow.
    return (TypedRequestBuilder<T>) super.load(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> listener(@Nullable RequestListener<T> listener) {
    // Passing null removes every listener set so far.
    return (TypedRequestBuilder<T>) super.listener(listener);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(@Nullable Bitmap bitmap) {
    // The bitmap is already in memory, so the parent turns off disk caching for this request.
    return (TypedRequestBuilder<T>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.load(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> load(@Nullable String string) {
    // The string may be a URL, a file path or a Uri string; the registered model loaders resolve
    // it.
    return (TypedRequestBuilder<T>) super.load(string);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> load(@Nullable byte[] model) {
    // Unless they were set before, the parent turns off disk caching and skips the memory cache
    // for byte array models.
    return (TypedRequestBuilder<T> ) super.load(model);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> load(@Nullable Object model) {
    // Handles any model type with a registered loader. The typed overloads above are chosen at
    // compile time when the argument's static type matches one of them.
    return (TypedRequestBuilder<T>) super.load(model);
  }
}
