/*
 * Keeps muted-user records in an ObjectBox box keyed by user id and decides whether a user is
 * still muted. Saving, finding and removing go straight to the store. isUserShutupInRoom reads the
 * record and compares its room id and timestamp with the current room and clock.
 */
package app.roomutil;

import app.util.ObjectBoxHolder;

import com.welvidor.natives.ivp.common.bean.entity.ShutupUser;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShutupManager {
    public static final int SHUTUP_DURATION_MS = 300000;

    // A user stays muted only in the room where it happened and only for SHUTUP_DURATION_MS.
    public static final boolean isUserShutupInRoom(long userId, @NotNull String currentRoomId) {
        Intrinsics.checkParameterIsNotNull(currentRoomId, "currentRoomId");
        ShutupUser shutupUser = findShutupUser(userId);

        if (shutupUser != null && Intrinsics.areEqual((Object) shutupUser.roomId, (Object) currentRoomId)) {
            // The window is inclusive: exactly 300000 ms after shutupTimeMillis still counts as
            // muted. An expired record is not deleted here.
            return System.currentTimeMillis() - shutupUser.shutupTimeMillis <= SHUTUP_DURATION_MS;
        }

        return false;
    }

    public static final void removeShutupUser(long uid) {
        ObjectBoxHolder.getBoxStore().boxFor(ShutupUser.class).remove(uid);
    }

    public static final void saveShutupUser(@NotNull ShutupUser user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        ObjectBoxHolder.getBoxStore().boxFor(ShutupUser.class).put(user);
    }

    @Nullable
    public static final ShutupUser findShutupUser(long uid) {
        return ObjectBoxHolder.getBoxStore().boxFor(ShutupUser.class).get(uid);
    }
}
