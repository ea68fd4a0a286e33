/*
 * Fills the ObjectBox gift catalogue with two gifts, 2001 in the large category and 1106 in
 * category 1. It then checks that only a stored gift of the large category counts as special, and
 * that validity only requires the gift to be stored.
 */
package gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvidor.natives.ivp.common.bean.entity.Gift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ObjectBoxHolder;
import io.objectbox.Box;

/** A gift of the stored catalogue's large category plays as an animation, any other as a normal gift. */
@RunWith(RobolectricTestRunner.class)
public class GiftTypeUtilTest {

    @Before
    public void storeCatalogue() {
        // The store is opened before each test, and removeAll empties the gift box so that gifts
        // left by other tests cannot change the lookups.
        ObjectBoxHolder.initObjectBox(RuntimeEnvironment.getApplication());
        Box<Gift> gifts = ObjectBoxHolder.getBoxStore().boxFor(Gift.class);
        gifts.removeAll();
        gifts.put(gift("2001", GiftTypeUtil.CATEGORY_LARGE));
        gifts.put(gift("1106", 1));
    }

    private static Gift gift(String sn, int category) {
        Gift gift = new Gift();
        gift.setGiftSn(sn);
        gift.setCategoryId(category);
        return gift;
    }

    @Test
    public void onlyLargeCategoryGiftsAreSpecial() {
        // 1106 is stored but its category is 1, and 9999 is not stored at all. Both give false
        // rather than an error.
        assertTrue(GiftTypeUtil.isSpecialGift("2001"));
        assertFalse(GiftTypeUtil.isSpecialGift("1106"));
        assertFalse(GiftTypeUtil.isSpecialGift("9999"));
        // Validity ignores the category: 1106 is valid only because it is stored, and the absent
        // 9999 is not.
        assertTrue(GiftTypeUtil.isValidGift(1106));
        assertFalse(GiftTypeUtil.isValidGift(9999));
    }
}
