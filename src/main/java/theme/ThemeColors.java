/*
 * Static helpers that resolve color theme attributes through MaterialAttributes and blend them.
 * Blending scales the overlay color's alpha by a fraction between 0 and 1, then composites the
 * overlay over the base color with ColorUtils.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeColors {
    /**
     * Fractions between 0 and 1, the range blendColors takes.
     */
    public static final float OPACITY_FULL = 1.0f;
    public static final float OPACITY_MEDIUM = 0.54f;
    public static final float OPACITY_DISABLED = 0.38f;
    public static final float OPACITY_HINT = 0.32f;
    public static final float OPACITY_FAINT = 0.12f;

    @ColorInt
    public static int resolveColor(@NonNull View view, @AttrRes int i10) {
        return MaterialAttributes.resolveOrThrow(view, i10);
    }

    @ColorInt
    public static int resolveBlendedColor(@NonNull View view, @AttrRes int i10, @AttrRes int i11) {
        // A fraction of 1.0 keeps the overlay's own alpha, so the second attribute's color is
        // composited over the first as it is.
        return blendThemeColors(view, i10, i11, 1.0f);
    }

    @ColorInt
    public static int resolveColorByName(Context context, @AttrRes int i10, String str) {
        return MaterialAttributes.resolveOrThrow(context, i10, str);
    }

    @ColorInt
    public static int resolveColorOrDefault(@NonNull View view, @AttrRes int i10, @ColorInt int i11) {
        return resolveContextColorOrDefault(view.getContext(), i10, i11);
    }

    @ColorInt
    public static int resolveContextColorOrDefault(@NonNull Context context, @AttrRes int i10, @ColorInt int i11) {
        // Returns the attribute's raw data when it resolves and the given default when it does
        // not, instead of throwing like resolveColor.
        TypedValue a10 = MaterialAttributes.resolve(context, i10);
        return a10 != null ? a10.data : i11;
    }

    @ColorInt
    public static int blendThemeColors(@NonNull View view, @AttrRes int i10, @AttrRes int i11, @FloatRange(from = 0.0d, to = 1.0d) float f10) {
        return blendColors(resolveColor(view, i10), resolveColor(view, i11), f10);
    }

    @ColorInt
    public static int blendColors(@ColorInt int i10, @ColorInt int i11, @FloatRange(from = 0.0d, to = 1.0d) float f10) {
        // For example, an overlay alpha of 200 with a fraction of 0.5 becomes round(100.0) = 100,
        // and that overlay is then composited over i10.
        return compositeColors(i10, ColorUtils.setAlphaComponent(i11, Math.round(Color.alpha(i11) * f10)));
    }

    @ColorInt
    public static int compositeColors(@ColorInt int i10, @ColorInt int i11) {
        // ColorUtils.compositeColors takes the foreground first, so i11 is drawn over i10.
        return ColorUtils.compositeColors(i11, i10);
    }
}
