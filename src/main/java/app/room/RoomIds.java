/*
 * Removes one leading asterisk from a room id and leaves other ids unchanged: "**12" becomes
 * "*12".
 */
package app.room;

import org.jetbrains.annotations.NotNull;

public final class RoomIds {
    /**
     * 去掉房间号开头的 * 标记
     */
    @NotNull
    public static final String stripStarPrefix(@NotNull String roomId) {
        if (!roomId.startsWith("*")) {
            return roomId;
        }
        return roomId.substring(1);
    }
}
