package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

import o7.h_2;

import o7.m_2;

import r7.f_2;
import r7.g_2;

import s6.i_2;

/**
 * Each override only narrows the return type, so chained calls keep the TypedRequestBuilder type
 * without casts at the call site.
 */
public class GlideRequests extends i_2 {
    public GlideRequests(@NonNull s6.c glide, @NonNull h_2 lifecycle,
                  @NonNull m_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> TypedRequestBuilder<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Bitmap> c() {
        return (TypedRequestBuilder<Bitmap>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> e() {
        return (TypedRequestBuilder<Drawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> f() {
        return (TypedRequestBuilder<File>) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<m7.c> g() {
        return (TypedRequestBuilder<m7.c>) super.g();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> h() {
        return (TypedRequestBuilder<File>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> b(@Nullable Object model) {
        return (TypedRequestBuilder<File>) super.b(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<Drawable>) super.a(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable String string) {
        return (TypedRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable File file) {
        return (TypedRequestBuilder<Drawable>) super.a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.a(resourceId);
    }

    /**
     * Deprecated in the base type. It is kept only so that the return type is narrowed like the
     * other overloads.
     */
    @Deprecated
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable URL url) {
        return (TypedRequestBuilder<Drawable>) super.a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> a(@Nullable Object model) {
        return (TypedRequestBuilder<Drawable>) super.a(model);
    }

    @NonNull
    @Override
    public synchronized GlideRequests b(@NonNull g_2 options) {
        return (GlideRequests) super.b(options);
    }

    /**
     * Options that are not already ImageRequestOptions are wrapped in one, so stored options
     * always have that type.
     */
    @Override
    public void c(@NonNull g_2 toAdd) {
        if (toAdd instanceof ImageRequestOptions) {
            super.c(toAdd);
        } else {
            super.c(new ImageRequestOptions().a(toAdd));
        }
    }

    @NonNull
    @Override
    public synchronized GlideRequests a(@NonNull g_2 requestOptions) {
        return (GlideRequests) super.a(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests a(f_2<Object> requestListener) {
        return (GlideRequests) super.a(requestListener);
    }
}
