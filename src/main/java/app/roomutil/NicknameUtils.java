/*
 * Picks the nickname to display: the given one, or the localized mystery_man string when the user
 * is protected.
 */
package app.roomutil;

import android.content.Context;

import com.welvidor.natives.ivp.sdk.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NicknameUtils {
    @NotNull
    public static final String getDisplayNickname(@NotNull Context context, @NotNull String nickname, boolean isProtected) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        // For protected users the real nickname is dropped entirely and cannot be recovered from
        // the result.
        if (isProtected) {
            String str = context.getString(R.string.mystery_man);
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "context.getString(R.string.mystery_man)");
            nickname = str;
        }
        return nickname;
    }
}
