/*
 * Plain JUnit checks. A phone number must be exactly eleven digits with no other characters. A
 * Chinese name must be non-empty and made only of Chinese characters.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-login and certification screens accept a number only when StringValidator does. */
public class StringValidatorTest {
    @Test
    public void phoneIsElevenDigits() {
        assertTrue(StringValidator.isPhone("13800138000"));
        // Ten digits fail, and so do eleven characters that include a letter.
        assertFalse(StringValidator.isPhone("1380013800"));
        assertFalse(StringValidator.isPhone("1380013800a"));
    }

    @Test
    public void chineseNameMustBeAllChinese() {
        assertTrue(StringValidator.isChinese("张三"));
        assertFalse(StringValidator.isChinese("张san"));
        assertFalse(StringValidator.isChinese(""));
    }
}
