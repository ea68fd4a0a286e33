/*
 * Builds a nickname from a fixed prefix and the clock's last eight digits.
 */
package app.util;

public class NicknameUtils {

    public static String randomNickname() {
        String tmp = String.valueOf(System.currentTimeMillis());
        return "\u73a9\u5bb6" + tmp.substring(tmp.length() - 8);
    }
}
