/*
 * Static wrappers over Glide: cache directory lookups, request managers for a context, activity,
 * fragment or view, and setup and teardown of the Glide singleton. Each GlideRequests return is a
 * cast of Glide.with. The cast succeeds only when Glide hands back a GlideRequests instance, and
 * otherwise throws ClassCastException.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.welvidor.natives.ivp.common.util.GlideRequests;

import java.io.File;

/**
 * Static entry points that delegate to Glide and hand out GlideRequests.
 */
public final class ImageLoader {

    @Nullable
    public static File getDiskCacheFile(
            @NonNull Context context,
            @NonNull String url) {
        // Glide returns a cache subdirectory named by the given string, or null when the cache
        // directory cannot be created.
        return Glide.getPhotoCacheDir(context, url);
    }

    @Nullable
    public static File getCacheDir(
            @NonNull Context context) {
        // Glide's default photo cache directory, or null when it is unavailable.
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static GlideRequests getRequestBuilder(
            @NonNull Context context) {
        // The request manager follows the lifecycle of the given context.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static Glide getRequestManager(
            @NonNull Context context) {
        // Returns the Glide singleton itself, not a request manager, created on first use.
        return Glide.get(context);
    }

    /**
     * Initializes Glide with the given instance.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        // Installs the given instance as the Glide singleton.
        Glide.init(glide);
    }

    /**
     * Initializes Glide from the given builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from the given builder, and should run before anything else calls
        // Glide.get.
        Glide.init(context, builder);
    }

    /**
     * Tears down the Glide singleton.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void reset() {
        // Clears the singleton, so the next Glide.get or Glide.with builds a new one.
        Glide.tearDown();
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests getRequestManagerFromActivity(@NonNull Activity activity) {
        // Requests are tied to this activity's lifecycle.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests getRequestManagerFromFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests getRequestManagerFromFragment(@NonNull Fragment fragment) {
        // Requests are tied to this fragment's lifecycle, not its host activity's.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests getRequestManagerFromFragment(@NonNull android.app.Fragment fragment) {
        // Overload for the platform android.app.Fragment.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests getRequestManagerFromView(@NonNull View view) {
        // Glide looks for a fragment or activity that owns the view and falls back to the
        // application context if it finds none.
        return (GlideRequests) Glide.with(view);
    }
}
