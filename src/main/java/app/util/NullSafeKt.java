/*
 * Turns a nullable String into a non-null one: null becomes "", and any other value is returned as
 * passed.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullSafeKt {

    @NotNull
    public static final String orEmpty(@Nullable String content) {
        if (content == null) {
            return "";
        }
        return content;
    }
}
