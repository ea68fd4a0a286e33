/*
 * Thin lookup over the ObjectBox Gift box: queryGift builds a one-field query on each call, and
 * queryGiftDesc turns a missing gift into an empty string.
 */
package gift;

import com.welvidor.natives.ivp.common.bean.entity.Gift;
import com.welvidor.natives.ivp.common.bean.entity.Gift_;

import app.util.ObjectBoxHolder;

/**
 * Reads the gift catalogue that GiftLoader saves in the local store, by gift sn.
 */
public class GiftDao {

    /**
     * The stored gift with this sn, or null when the catalogue does not hold it.
     */
    public static Gift queryGift(int giftSn) {
        // giftSn is stored as text, so the number is converted before matching; findFirst gives
        // null when nothing matches.
        return ObjectBoxHolder.getBoxStore().boxFor(Gift.class).query()
                .equal(Gift_.giftSn, String.valueOf(giftSn)).build().findFirst();
    }

    /**
     * The description shown for a gift (its tips joined by GiftLoader), empty when unknown.
     */
    public static String queryGiftDesc(int giftSn) {
        Gift gift = queryGift(giftSn);
        return gift == null ? "" : gift.getDesc();
    }
}
