/*
 * Resolves the icon for a host level or rich level from bundled assets. Each method adds one to
 * the level and formats it as at least two digits. It then checks through AssetCopier that the
 * matching png exists, and only then asks JavaScriptHelper for the icon string. A missing asset
 * yields an empty string, and getRichLevelIcon also returns empty for vipLevel 1.
 */
package app.roomutil;

import android.content.Context;

import app.gift5.JavaScriptHelper;
import app.util.AssetCopier;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;

public final class LevelIconUtils {
    @NotNull
    public static final String getHostLevelIcon(@NotNull Context context, int level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringCompanionObject helper = StringCompanionObject.INSTANCE;
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        // The level is shifted by one before formatting, so level 0 becomes "01" and level 9
        // becomes "10". Levels of 99 and above give three digits.
        Object[] args = {Integer.valueOf(level + 1)};
        String levelNum = String.format(locale, "%02d", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) levelNum, "java.lang.String.format(locale, format, *args)");
        String path = "/assets/quavevo/img/hostlevel/ivp_common_hostlevel_" + levelNum + ".png";
        // The file name checked here must match the one passed to doHostLevel below; both are
        // built from the same levelNum.
        boolean exists = AssetCopier.assetExists(context, path);
        String icon;
        if (exists) {
            icon = JavaScriptHelper.doHostLevel("ivp_common_hostlevel_" + levelNum + ".png");
            Intrinsics.checkExpressionValueIsNotNull((Object) icon, "JavaScriptHelper.doHostL\u2026hostlevel_$resIdNum.png\")");
        } else {
            // A missing asset gives an empty string, not null.
            icon = "";
        }
        return icon;
    }

    // Default-argument bridge: bit 4 of flags means vipLevel was omitted and defaults to 0.
    public static String getRichLevelIcon$default(Context context, int richLevel, int vipLevel, int flags, Object obj) {
        return getRichLevelIcon(context, richLevel, (flags & 4) != 0 ? 0 : vipLevel);
    }

    @NotNull
    public static final String getRichLevelIcon(@NotNull Context context, int richLevel, int vipLevel) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // vipLevel 1 returns empty before any asset lookup. The default of 0 from the bridge never
        // takes this path.
        if (vipLevel == 1)
            return "";

        StringCompanionObject helper = StringCompanionObject.INSTANCE;
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        Object[] args = {Integer.valueOf(richLevel + 1)};
        String levelNum = String.format(locale, "%02d", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) levelNum, "java.lang.String.format(locale, format, *args)");
        String path = "/assets/quavevo/img/richlevel/imi_a_richlevel_" + levelNum + ".png";
        boolean exists = AssetCopier.assetExists(context, path);
        String icon = "";
        if (exists) {
            // Uses the richlevel prefix; for example, richLevel 4 looks up and loads
            // imi_a_richlevel_05.png.
            icon = JavaScriptHelper.richLevelImg("imi_a_richlevel_" + levelNum + ".png");
            Intrinsics.checkExpressionValueIsNotNull((Object) icon, "JavaScriptHelper.doRichL\u2026richlevel_$resIdNum.png\")");
        }

        return icon;
    }
}
