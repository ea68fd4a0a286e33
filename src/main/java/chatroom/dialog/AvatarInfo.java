/*
 * Immutable value that pairs an avatar string with a long, with value-based equality and hashing
 * and a copy helper that can keep chosen fields from an existing instance. Each field has two
 * getters that return the same value, so either name can be used.
 */
package chatroom.dialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AvatarInfo {

    @NotNull
    public final String avatar;
    public final long second;

    /**
     * The Kotlin runtime check throws for a null avatar before any field is assigned.
     */
    public AvatarInfo(@NotNull String avatar, long second) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.avatar = avatar;
        this.second = second;
    }

    @NotNull
    public final String getAvatar() {
        return avatar;
    }

    @NotNull
    public final String getAvatarString() {
        return avatar;
    }

    public final long getSecondValue() {
        return second;
    }


    public final long getSecond() {
        return second;
    }

    @Override
    @NotNull
    public String toString() {
        return "GodDescentInfo(avatar=" + this.avatar + ", second=" + this.second + ")";
    }

    @Override
    public int hashCode() {
        String avatar = this.avatar;
        int result = (avatar != null ? avatar.hashCode() : 0) * 31;
        // Folds the 64-bit second into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does; e.g. second 5 adds 5, so an avatar hash h gives h*31+5.
        return result + (int) (this.second ^ this.second >>> 32);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AvatarInfo) {
                AvatarInfo that = (AvatarInfo) other;
                if (Intrinsics.areEqual(this.avatar, that.avatar) && this.second == that.second)
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Bit 1 of kk keeps the old avatar and bit 2 keeps the old second, ignoring the passed value;
     * e.g. kk 3 gives a copy equal to old, and kk 0 uses both arguments. obj is never read.
     */
    public static AvatarInfo copy(AvatarInfo old, String iconUrl, long time, int kk, Object obj) {
        if ((kk & 1) != 0) iconUrl = old.avatar;
        if ((kk & 2) != 0) time = old.second;
        return old.copy(iconUrl, time);
    }

    @NotNull
    public final AvatarInfo copy(@NotNull String avatar, long second) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        return new AvatarInfo(avatar, second);
    }
}
