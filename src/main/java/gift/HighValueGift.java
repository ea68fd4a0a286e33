/*
 * Holds one high-value gift event as six final fields and derives display values from them. These
 * are the sender and receiver names shortened to 8 through SystemUtils.ellipsize, the room id with
 * every '*' removed, and the part of that cleaned id before its first '-'. equals and hashCode use
 * all six fields, so events with equal fields match as map or set keys. The copy methods build new
 * instances with chosen fields replaced.
 */
package gift;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.SystemUtils;

/**
 * Data of a high-value gift: sender and receiver, gift quantity,
 * gift image, gift name and the room.
 */
public final class HighValueGift {
    
    /** Username of the gift sender */
    public final String senderUsername;
    
    /** Username of the gift receiver */
    public final String receiverUsername;
    
    /** Quantity of gifts sent */
    public final int giftNum;
    
    /** URL of the gift image */
    @NotNull
    public final String giftUrl;
    
    /** Display name of the gift */
    @NotNull
    public final String giftName;
    
    /** Room ID where the gift was sent */
    public final String roomId;

    public HighValueGift(@NotNull String senderUsername, @NotNull String receiverUsername, int giftNum, @NotNull String giftUrl, @NotNull String giftName, @NotNull String roomId) {
        this.senderUsername = senderUsername;
        this.receiverUsername = receiverUsername;
        this.giftNum = giftNum;
        this.giftUrl = giftUrl;
        this.giftName = giftName;
        this.roomId = roomId;
    }

    @NotNull
    public final String getGiftName() {
        return giftName;
    }

    public final int getGiftCount() {
        return giftNum;
    }

    @NotNull
    public final String getGiftUrl() {
        return giftUrl;
    }

    @NotNull
    public final String getRoomIdPrefix() {
        // Splits the cleaned id on "-" with no limit and keeps the first piece. For example,
        // "*12-3" becomes "12-3" and then "12"; an id without a dash is returned whole.
        return StringsKt.split(getCleanRoomId(), new String[]{"-"}, false, 0).get(0);
    }

    @NotNull
    public final String getReceiverShortName() {
        // Shortens the name to 8 through SystemUtils.ellipsize.
        return SystemUtils.ellipsize(receiverUsername, 8);
    }

    /**
     * Uses the same limit of 8 as the receiver name.
     */
    @NotNull
    public final String getSenderShortName() {
        return SystemUtils.ellipsize(senderUsername, 8);
    }

    @NotNull
    public final String getCleanRoomId() {
        // Removes every '*' wherever it appears, so "a*b*" becomes "ab"; the prefix getter builds
        // on this result.
        return StringsKt.replace(roomId, "*", "", false);
    }

    /**
     * Each set bit of mask keeps the original's field instead of the argument: 1 sender, 2
     * receiver, 4 count, 8 url, 16 name, 32 room. For example, mask 5 keeps the original sender
     * and count and takes the other four fields from the arguments. The last parameter is never
     * read.
     */
    public static HighValueGift copy(HighValueGift original, String senderUsername, String receiverUsername, int giftNum, String giftUrl, String giftName, String roomId, int mask, Object unused) {
        return original.copy((mask & 1) != 0 ? original.senderUsername : senderUsername, (mask & 2) != 0 ? original.receiverUsername : receiverUsername, (mask & 4) != 0 ? original.giftNum : giftNum, (mask & 8) != 0 ? original.giftUrl : giftUrl, (mask & 16) != 0 ? original.giftName : giftName, (mask & 32) != 0 ? original.roomId : roomId);
    }

    private final String getSenderUsername() {
        return senderUsername;
    }

    private final String getReceiverUsername() {
        return receiverUsername;
    }

    private final String getRoomId() {
        return roomId;
    }

    public final int getGiftNum() {
        return giftNum;
    }

    @NotNull
    public final HighValueGift copy(@NotNull String senderUsername, @NotNull String receiverUsername, int giftNum, @NotNull String giftUrl, @NotNull String giftName, @NotNull String roomId) {
        return new HighValueGift(senderUsername, receiverUsername, giftNum, giftUrl, giftName, roomId);
    }

    @NotNull
    public final String getGiftIconUrl() {
        return giftUrl;
    }

    @NotNull
    public final String getGiftDisplayName() {
        return giftName;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference returns true at once. Otherwise the other object must be a
        // HighValueGift with all six fields equal, with strings compared null-tolerantly through
        // Intrinsics.areEqual.
        if (this != o) {
            if ((o instanceof HighValueGift)) {
                HighValueGift highValueGift = (HighValueGift)o;
                if (Intrinsics.areEqual(senderUsername, highValueGift.senderUsername) 
                    && Intrinsics.areEqual(receiverUsername, highValueGift.receiverUsername) 
                    && giftNum == highValueGift.giftNum 
                    && Intrinsics.areEqual(giftUrl, highValueGift.giftUrl) 
                    && Intrinsics.areEqual(giftName, highValueGift.giftName) 
                    && Intrinsics.areEqual(roomId, highValueGift.roomId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six fields left to right, multiplying by 31 before adding each next term and
        // using 0 for a null string. The count is added as its plain int value, so instances that
        // equals treats as equal get the same hash.
        String senderName = this.senderUsername;
        int result = (senderName != (String)null ? senderName.hashCode() : 0) * 31;
        String receiverName = this.receiverUsername;
        int result2 = ((result + (receiverName != (String)null ? receiverName.hashCode() : 0)) * 31 + giftNum) * 31;
        String url = this.giftUrl;
        int result3 = (result2 + (url != (String)null ? url.hashCode() : 0)) * 31;
        String name = this.giftName;
        int result4 = (result3 + (name != (String)null ? name.hashCode() : 0)) * 31;
        String room = this.roomId;
        return result4 + (room != (String)null ? room.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "HighValueGift(senderUsername=" + senderUsername + ", receiverUsername=" + receiverUsername + ", giftNum=" + giftNum + ", giftUrl=" + giftUrl + ", giftName=" + giftName + ", roomId=" + roomId + ")";
    }
}
