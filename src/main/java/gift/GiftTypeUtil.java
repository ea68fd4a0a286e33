/*
 * Helpers that each run a fresh GiftDao.queryGift lookup and read the gift found; a null result
 * becomes false or an empty name.
 */
package gift;

import com.welvidor.natives.ivp.common.bean.entity.Gift;

/**
 * Questions about a gift answered from the stored gift catalogue.
 */
public class GiftTypeUtil {

    /**
     * Category 8 is the large gift (大型) that plays a full-screen animation of its own.
     */
    public static final int CATEGORY_LARGE = 8;

    public static boolean isSpecialGift(String giftId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric giftId.
        Gift gift = GiftDao.queryGift(Integer.parseInt(giftId));
        return gift != null && gift.getCategoryId() == CATEGORY_LARGE;
    }

    /**
     * Whether the catalogue knows this gift, so that its picture can be fetched.
     */
    public static boolean isValidGift(int giftId) {
        // queryGift matches the id against the stored sn.
        return GiftDao.queryGift(giftId) != null;
    }

    public static String getGiftName(int giftId) {
        Gift gift = GiftDao.queryGift(giftId);
        return gift == null ? "" : gift.getGiftName();
    }

    /**
     * A gift badge is named after its gift.
     */
    public static String getBadgeName(int giftSn) {
        return getGiftName(giftSn);
    }
}
