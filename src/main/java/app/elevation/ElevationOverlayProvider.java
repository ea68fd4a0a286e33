/*
 * Computes the tinted color that Material elevation overlays give a surface at a given elevation.
 * The constructor reads three theme values and the display density once. The composite methods add
 * the elevation of the view's ancestors, when a view is given, and apply the overlay only when the
 * feature is enabled and the background matches the theme surface color. The overlay strength
 * follows a logarithmic curve of elevation divided by density, capped at full strength.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;

import androidx.core.graphics.ColorUtils;

import theme.ThemeColors;

import com.google.android.material.internal.ViewUtils;

public class ElevationOverlayProvider {
    /**
     * Slope and intercept of the overlay curve, in percent per log unit and in percent.
     */
    public static final float OVERLAY_ALPHA_SLOPE = 4.5F;
    public static final float OVERLAY_ALPHA_INTERCEPT = 2.0F;
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(@NonNull Context context) {
        // When an attribute is missing the defaults apply: overlays are off and both colors are 0.
        // An unresolved surface color of 0 never matches an opaque-forced color, so no overlay is
        // applied.
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ThemeColors.resolveContextColorOrDefault(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = ThemeColors.resolveContextColorOrDefault(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public boolean isThemeElevationOverlayEnabled() {
        return this.elevationOverlayEnabled;
    }

    @ColorInt
    public int getSurfaceColor() {
        return this.surfaceColor;
    }

    @ColorInt
    public int getElevationOverlayColor() {
        return this.elevationOverlayColor;
    }

    @ColorInt
    public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation, @NonNull View elevatedView) {
        // Adds the ancestors' absolute elevation, so a child on an elevated parent gets the
        // combined tint.
        return this.compositeOverlayWithThemeSurfaceColorIfNeeded(elevation + this.getViewElevation(elevatedView));
    }

    @ColorInt
    public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation) {
        return this.compositeOverlayIfNeeded(this.surfaceColor, elevation);
    }

    @ColorInt
    public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation, @NonNull View elevatedView) {
        return this.compositeOverlayIfNeeded(backgroundColor, elevation + this.getViewElevation(elevatedView));
    }

    @ColorInt
    public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
        // When the overlay is disabled or the background is not the theme surface, the background
        // color is returned unchanged.
        return this.elevationOverlayEnabled && this.isCompositeOverlayAllowed(backgroundColor)
                ? this.compositeOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation, @NonNull View elevatedView) {
        return this.compositeOverlay(backgroundColor, elevation + this.getViewElevation(elevatedView));
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        float overlayAlphaFraction = this.calculateOverlayAlphaFraction(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // The blend is done on the opaque color so the overlay fraction is not scaled by the
        // background's alpha. The original alpha is restored afterwards.
        int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor = ThemeColors.blendColors(backgroundColorOpaque, this.elevationOverlayColor, overlayAlphaFraction);
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    public float calculateOverlayAlphaFraction(float elevation) {
        if (this.displayDensity <= 0.0F) return 0;
        if (elevation <= 0.0F) return 0;
        // Example: elevation 8 at density 2 gives ln(1 + 4) ≈ 1.609. Then 4.5 × 1.609 + 2 ≈ 9.24,
        // which is a fraction of 0.0924. A density or elevation of zero or less returns 0 before
        // this step.
        float alphaRadians = (float) Math.log1p(elevation / this.displayDensity);
        float alphaDegrees = OVERLAY_ALPHA_SLOPE * alphaRadians + OVERLAY_ALPHA_INTERCEPT;
        float alphaFraction = alphaDegrees / 100.0F;
        return Math.min(alphaFraction, 1.0F);
    }

    public int calculateOverlayAlpha(float elevation) {
        float f10 = this.calculateOverlayAlphaFraction(elevation);
        // Scales the fraction to an 8-bit alpha. For example, 0.0924 × 255 ≈ 23.57, which rounds
        // to 24.
        return Math.round(f10 * 255.0F);
    }

    public float getViewElevation(@NonNull View view) {
        // Uses Material's ViewUtils to get the absolute elevation of the view's ancestors.
        return ViewUtils.getParentAbsoluteElevation(view);
    }

    // overlay is only applied to the opaque theme surface color
    private boolean isCompositeOverlayAllowed(@ColorInt int color) {
        // The input's own alpha is replaced before comparing, so a translucent version of the
        // surface color also qualifies.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }
}
