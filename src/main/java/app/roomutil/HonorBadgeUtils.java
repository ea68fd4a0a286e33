/*
 * Builds honor badge entries from pipe-delimited gift records and maps background indexes to star
 * drawables. buildHonorBadges reads indexList by item position, so that list must be at least as
 * long as items. padIndexList extends a list to a given size with random indexes in 0..7, the
 * range both drawable lookups map directly. splitMessage breaks a string on '#'.
 */
package app.roomutil;

import kotlin.random.Random;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import gift.GiftTypeUtil;

import org.jetbrains.annotations.NotNull;

public final class HonorBadgeUtils {
    // Each item is "type|giftSn|num"; only items of the given type become badges.
    @NotNull
    public static final List<HonorBadgeResponseInfo> buildHonorBadges(@NotNull List<String> items, int giftType, @NotNull List<Integer> indexList) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(indexList, "indexList");
        ArrayList<HonorBadgeResponseInfo> badges = new ArrayList<>();
        // index counts every item, matched or not, so a badge uses its item's original position.
        // For example, items ["1|5|2","3|7|1"] with giftType 3 give one badge using
        // indexList.get(1).
        int index = 0;
        for (String message : items) {
            List<String> parts = StringsKt.split(message, new String[]{"|"}, false, 0);
            // The type is parsed before the check, so every item, even a non-matching one, must
            // start with a number or parseInt throws. A matching item with fewer than three parts
            // throws from get.
            if (Integer.parseInt(parts.get(0)) == giftType) {
                int giftSn = Integer.parseInt(parts.get(1));
                int num = Integer.parseInt(parts.get(2));
                HonorBadgeResponseInfo info = new HonorBadgeResponseInfo();
                // Every badge built here gets type 9, whatever giftType was passed in.
                info.setType(9);
                info.setBadgeName(GiftTypeUtil.getBadgeName(giftSn));
                info.setGiftSn(giftSn);
                info.setNum(num);
                info.setGiftBgIndex(indexList.get(index));
                badges.add(info);
            }
            index++;
        }

        return badges;
    }

    /**
     * Indexes 0 to 7 map in order to the eight star backgrounds. Any other value, including
     * negatives, falls back to the first.
     */
    public static final int getGiftStarBg(int badgeBackgroundId) {
        switch (badgeBackgroundId) {
            case 0:
                return R.drawable.gift_star_bg_01;
            case 1:
                return R.drawable.gift_star_bg_02;
            case 2:
                return R.drawable.gift_star_bg_03;
            case 3:
                return R.drawable.gift_star_bg_04;
            case 4:
                return R.drawable.gift_star_bg_05;
            case 5:
                return R.drawable.gift_star_bg_06;
            case 6:
                return R.drawable.gift_star_bg_07;
            case 7:
                return R.drawable.gift_star_bg_08;
            default:
                return R.drawable.gift_star_bg_01;
        }
    }

    /**
     * Uses the same mapping as getGiftStarBg but returns the rec variants, again defaulting to the
     * first for out-of-range indexes.
     */
    public static final int getGiftStarRecBg(int badgeBackgroundId) {
        switch (badgeBackgroundId) {
            case 0:
                return R.drawable.gift_star_bg_rec_01;
            case 1:
                return R.drawable.gift_star_bg_rec_02;
            case 2:
                return R.drawable.gift_star_bg_rec_03;
            case 3:
                return R.drawable.gift_star_bg_rec_04;
            case 4:
                return R.drawable.gift_star_bg_rec_05;
            case 5:
                return R.drawable.gift_star_bg_rec_06;
            case 6:
                return R.drawable.gift_star_bg_rec_07;
            case 7:
                return R.drawable.gift_star_bg_rec_08;
            default:
                return R.drawable.gift_star_bg_rec_01;
        }
    }

    @NotNull
    public static final List<String> splitMessage(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Splits on every '#' with no limit and keeps empty pieces. So "a##b" gives ["a", "", "b"]
        // and an empty message gives [""].
        return StringsKt.split(message, new String[]{"#"}, false, 0);
    }

    // Fills the list up to targetSize with random background indexes 0..7.
    @NotNull
    public static final List<Integer> padIndexList(int targetSize, @NotNull ArrayList<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The loop starts at the current size, so a list already at or above targetSize comes back
        // unchanged. Otherwise the list is grown in place and the same instance is returned; for
        // example, size 2 with target 5 gains three entries.
        for (int i = list.size(); i < targetSize; i++) {
            list.add(Integer.valueOf(Random.Default.nextInt(8)));
        }

        return list;
    }
}
