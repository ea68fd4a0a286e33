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

import r7.a;
import r7.f_2;

import s6.c;
import s6.h_2;

import x6.e_2;

/**
 * 根据泛型填写参数
 */
public class TypedRequestBuilder<T> extends h_2<T>
    implements Cloneable {

  public TypedRequestBuilder(@NonNull c glideRequests,
                                @NonNull s6.i_2 requestManager,
                                @NonNull Class<T> transcodeClass,
                                @NonNull Context context) {
    super(glideRequests, requestManager, transcodeClass, context);
  }

  /**
   * Copies its settings from another builder while targeting a different transcode class.
   */
  public TypedRequestBuilder(@NonNull Class<T> transcodeClass, @NonNull h_2<?> other) {
    super(transcodeClass, other);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> N() {
    return (TypedRequestBuilder<T>) super.N();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> Q() {
    return (TypedRequestBuilder<T>) super.Q();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> P() {
    return (TypedRequestBuilder<T>) super.P();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> O() {
    return (TypedRequestBuilder<T>) super.O();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<File> R() {
    // Makes a new File-typed builder from this one and applies the h_2.O0 options. The current
    // builder is not changed.
    return new TypedRequestBuilder<>(File.class, this).a(h_2.O0);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> e() {
    return (TypedRequestBuilder<T>) super.e();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> f() {
    return (TypedRequestBuilder<T>) super.f();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> c(boolean val) {
    return (TypedRequestBuilder<T>) super.c(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> d(boolean val) {
    return (TypedRequestBuilder<T>) super.d(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> c(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.c(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> d(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.d(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> c(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.c(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> d(int size) {
    return (TypedRequestBuilder<T>) super.d(size);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> e(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.e(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> g() {
    return (TypedRequestBuilder<T>) super.g();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> h() {
    return (TypedRequestBuilder<T>) super.h();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> c() {
    return (TypedRequestBuilder<T>) super.c();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> d() {
    return (TypedRequestBuilder<T>) super.d();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.b(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(@DrawableRes int id) {
    return (TypedRequestBuilder<T>) super.b(id);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(boolean val) {
    return (TypedRequestBuilder<T>) super.b(val);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b() {
    return (TypedRequestBuilder<T>) super.b();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(@NonNull x6.i_2<Bitmap> transformation) {
    return (TypedRequestBuilder<T>) super.b(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> b(@NonNull Class<Y> resourceClass, @NonNull x6.i_2<Y> transformation) {
    return (TypedRequestBuilder<T>) super.b(resourceClass, transformation);
  }

  @Deprecated
  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings({"varargs", "unchecked"})
  public TypedRequestBuilder<T> b(@NonNull x6.i_2<Bitmap>... transformations) {
    return (TypedRequestBuilder<T>) super.b(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull Priority priority) {
    return (TypedRequestBuilder<T>) super.a(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull a7.h_2 diskCacheStrategy) {
    return (TypedRequestBuilder<T>) super.a(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(boolean val) {
    return (TypedRequestBuilder<T>) super.a(val);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> a(@NonNull Class<Y> resourceClass, @NonNull x6.i_2<Y> transformation) {
    return (TypedRequestBuilder<T>) super.a(resourceClass, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull x6.i_2<Bitmap> transformation) {
    return (TypedRequestBuilder<T>) super.a(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings({"varargs", "unchecked"})
  public TypedRequestBuilder<T> a(@NonNull x6.i_2<Bitmap>... transformations) {
    return (TypedRequestBuilder<T>) super.a(transformations);
  }

  /**
   * The cast holds because the runtime class is kept, but the generic type T is unchecked.
   */
  @CheckResult
  @Override
  public TypedRequestBuilder<T> clone() {
    return (TypedRequestBuilder<T>) super.clone();
  }

  @Deprecated
  @CheckResult
  @Override
  public TypedRequestBuilder<T> a(@Nullable URL url) {
    return (TypedRequestBuilder<T>) super.a(url);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull a<?> options) {
    return (TypedRequestBuilder<T>) super.a(options);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(
      @NonNull s6.j_2<?, ? super T> transitionOptions) {
    return (TypedRequestBuilder<T>) super.a(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(
      @Nullable f_2<T> requestListener) {
    return (TypedRequestBuilder<T>) super.a(requestListener);
  }

  @NonNull
  @Override
  public TypedRequestBuilder<T> a(
      @Nullable h_2<T> thumbnailRequest) {
    return (TypedRequestBuilder<T>) super.a(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(
      @Nullable h_2<T> thumbnailRequest) {
    return (TypedRequestBuilder<T>) super.b(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(float sizeMultiplier) {
    return (TypedRequestBuilder<T>) super.b(sizeMultiplier);
  }

  @SuppressWarnings("unchecked")
  @SafeVarargs
  @Override
  @CheckResult
  @NonNull
  public final TypedRequestBuilder<T> a(
      @Nullable h_2<T>... thumbnailRequests) {
    return (TypedRequestBuilder<T>) super.a(thumbnailRequests);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> a(@Nullable Resources.Theme theme) {
    return (TypedRequestBuilder<T>) super.a(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (TypedRequestBuilder<T>) super.a(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(int width, int height) {
    return (TypedRequestBuilder<T>) super.a(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> f(@IntRange(from = 0) int value) {
    return (TypedRequestBuilder<T>) super.f(value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder<T>) super.a(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@IntRange(from = 0, to = 100) int quality) {
    return (TypedRequestBuilder<T>) super.a(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@IntRange(from = 0) long frameTimeMicros) {
    return (TypedRequestBuilder<T>) super.a(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> TypedRequestBuilder<T> a(@NonNull e_2<Y> option, @NonNull Y value) {
    return (TypedRequestBuilder<T>) super.a(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull DecodeFormat format) {
    return (TypedRequestBuilder<T>) super.a(format);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull DownsampleStrategy strategy) {
    return (TypedRequestBuilder<T>) super.a(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull Class<?> clazz) {
    return (TypedRequestBuilder<T>) super.a(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@NonNull x6.c key) {
    return (TypedRequestBuilder<T>) super.a(key);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@Nullable Uri uri) {
    return (TypedRequestBuilder<T>) super.a(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@Nullable File file) {
    return (TypedRequestBuilder<T>) super.a(file);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(
      @DrawableRes @RawRes @Nullable Integer resourceId) {
    return (TypedRequestBuilder<T>) super.a(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> b(@Nullable f_2<T> listener) {
    return (TypedRequestBuilder<T>) super.b(listener);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder<T>) super.a(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<T>) super.a(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<T> a(@Nullable String string) {
    return (TypedRequestBuilder<T>) super.a(string);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> a(@Nullable byte[] model) {
    return (TypedRequestBuilder<T> ) super.a(model);
  }

  /**
   * This catch-all model overload is chosen only when no more specific overload such as String,
   * Uri, File, byte[], Integer, Bitmap or Drawable matches the static type.
   */
  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<T> a(@Nullable Object model) {
    return (TypedRequestBuilder<T>) super.a(model);
  }
}
