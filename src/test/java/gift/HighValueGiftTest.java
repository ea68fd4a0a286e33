/*
 * Builds high-value gift banners straight from their constructor. It checks the cleaned room id,
 * the prefix before the first dash, and names shortened to eight characters plus "..".
 */
package gift;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The high-value gift banner compares the cleaned room id with the current room and jumps to its prefix. */
public class HighValueGiftTest {

    @Test
    public void roomIdIsCleanedOfAsterisksAndCutAtTheFirstDash() {
        // Dropping the asterisks turns "*1*23-45-6" into "123-45-6". Cutting at the first dash
        // then leaves "123"; the later dash is not used.
        HighValueGift gift = new HighValueGift("送礼的人", "收礼的人", 3, "http://x/1.png", "火箭", "*1*23-45-6");
        assertEquals("123-45-6", gift.getCleanRoomId());
        assertEquals("123", gift.getRoomIdPrefix());
    }

    @Test
    public void namesLongerThanEightAreShortened() {
        // The nine-character sender keeps its first eight characters and gains "..", while the
        // two-character receiver is returned as is. A room id "7" with no dash is its own prefix.
        HighValueGift gift = new HighValueGift("一二三四五六七八九", "短名", 1, "u", "g", "7");
        assertEquals("一二三四五六七八..", gift.getSenderShortName());
        assertEquals("短名", gift.getReceiverShortName());
        assertEquals("7", gift.getRoomIdPrefix());
    }
}
