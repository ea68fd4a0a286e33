/*
 * Immutable pair of a nickname and a car image path, shaped like a Kotlin data class: component
 * accessors, copy, a bitmask-driven copy$default, toString, and equals and hashCode over both
 * fields. Intrinsics.checkNotNullParameter throws on a null argument, so an instance never holds a
 * null field.
 */
package chatroom.dialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnterCarInfo {

    @NotNull
    public final String nickname;

    @NotNull
    public final String carUrl;

    public EnterCarInfo(@NotNull String nickname, @NotNull String carUrl) {
        // Both arguments are passed to Intrinsics.checkNotNullParameter with their names before assignment, and copy does
        // the same.
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(carUrl, "carUrl");
        this.nickname = nickname;
        this.carUrl = carUrl;
    }

    @NotNull
    public final String component1() {
        return this.nickname;
    }

    @NotNull
    public final String component2() {
        return this.carUrl;
    }

    @NotNull
    public final EnterCarInfo copy(@NotNull String nickname, @NotNull String carUrl) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(carUrl, "carUrl");
        return new EnterCarInfo(nickname, carUrl);
    }

    /**
     * Each set bit keeps the existing value: bit 1 keeps nickname and bit 2 keeps carUrl, e.g. i =
     * 2 with name "x" returns copy("x", enterCarInfo.carUrl).
     */
    public static EnterCarInfo copy$default(EnterCarInfo enterCarInfo, String name, String carUrl,
            int i, Object obj) {
        if ((i & 1) != 0) {
            name = enterCarInfo.nickname;
        }
        if ((i & 2) != 0) {
            carUrl = enterCarInfo.carUrl;
        }
        return enterCarInfo.copy(name, carUrl);
    }

    @NotNull
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EnterCarInfo(nickname=");
        result.append(this.nickname);
        result.append(", carUrl=");
        result.append(this.carUrl);
        result.append(")");
        return result.toString();
    }

    public int hashCode() {
        String nickName = this.nickname;
        String carUrl = this.carUrl;
        // Combines as nickname hash * 31 + carUrl hash, e.g. "a" (97) and "b" (98) give 97 * 31 +
        // 98 = 3105; the null branches cannot trigger because the constructor rejects nulls.
        return ((nickName != null ? nickName.hashCode() : 0) * 31) + (carUrl != null ? carUrl
                .hashCode() : 0);
    }

    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once; otherwise both fields must match by
        // Intrinsics.areEqual, which is a null-aware equals.
        if (this != obj) {
            if (!(obj instanceof EnterCarInfo)) {
                return false;
            }
            EnterCarInfo enterCarInfo = (EnterCarInfo) obj;
            if (!Intrinsics.areEqual((Object) this.nickname, (Object) enterCarInfo.nickname) || !Intrinsics
                    .areEqual((Object) this.carUrl, (Object) enterCarInfo.carUrl)) {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public final String getCarUrl() {
        return this.carUrl;
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }
}
