/*
 * Sets app-wide Glide defaults through the annotated AppGlideModule. On older or lower-memory
 * devices it switches the default decode format to use less bitmap memory.
 */
package com.welvidor.natives.ivp.common.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.module.AppGlideModule;

import app.util.SystemUtils;
import app.util.Logger3;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.GlideBuilder;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        Logger3.log("Glide apply options");

        // 3221225472 is 3 × 1024³ bytes. PREFER_RGB_565 stores 2 bytes per pixel instead of
        // ARGB_8888's 4, and Glide still uses ARGB_8888 for images with transparency.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                SystemUtils.getTotalMemory(context) <= 3221225472L) {
            // Decode as RGB_565 on devices older than Android 8.0 or with at most 3 GB of RAM
            builder.setDefaultRequestOptions(new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
            );
        }
    }
}
