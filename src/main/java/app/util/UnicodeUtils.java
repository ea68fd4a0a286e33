/*
 * Converts between text and Java-style backslash-u escapes with four hex digits. unescapeUnicode
 * walks the string by hand and also handles tab, carriage return, newline and form feed escapes.
 * decodeUnicodeEscapes handles only backslash-u escapes, through a regular expression.
 * escapeUnicode escapes every char, using padLeft to keep each escape at four hex digits.
 */
package app.util;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeUtils {
    /**
     * unicode 转换
     * @param dataString
     */
    public static String unescapeUnicode(String dataString) {
        int i = 0;
        int len = dataString.length();
        char c;
        StringBuffer buffer = new StringBuffer(len);
        while (i < len) {
            // A backslash starts an escape. A string ending in a lone backslash, or with fewer
            // than four characters after backslash-u, throws StringIndexOutOfBoundsException from
            // charAt.
            c = dataString.charAt(i++);
            if (c == '\\') {
                c = dataString.charAt(i++);
                if (c == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        c = dataString.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the value four bits left: digits 0, 0, 4,
                                // 1 give 0, 0, 4, then 4*16+1 = 65, appended as 'A'.
                                value = (value << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            default:
                                // A non-hex character among the four digits aborts the whole
                                // conversion.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    buffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other character after a backslash is
                    // kept as itself, so a doubled backslash yields one backslash and backslash-q
                    // yields q.
                    if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                    buffer.append(c);
                }
            } else {
                buffer.append(c);
            }
        }
        return (buffer.toString());
    }

    /**
     * unicode 转换
     * @param str
     */
    public static String escapeUnicode(String str) {
        final StringBuffer sb = new StringBuffer();
        for (char c : str.toCharArray()) {
            // Every char is escaped, ASCII included. Integer.toHexString gives at most four
            // lowercase hex digits for a char, so 'A' gives 41, padded to 0041.
            sb.append("\\u" + padLeft(Integer.toHexString(c), 4, '0'));
        }
        return sb.toString();
    }

    /*
     * 用正则替换 \\uxxxx
     */
    public static String decodeUnicodeEscapes(String s) {
        // Group 1 is the whole escape, group 2 its four hex digits.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(s);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // The matcher keeps scanning the original string while s is reassigned. replace swaps
            // every copy of that escape at once, so later matches of the same escape find nothing
            // left to replace.
            s = s.replace(matcher.group(1), ch + "");
        }
        return s;
    }

    /**
     * 在源字符串的左边填充字符直到达预定长度
     *
     * @param source
     * @param length
     * @param pad
     */
    public static String padLeft(final String source, final int length, final char pad) {
        // A source longer than length makes the arraycopy offset negative and throws
        // IndexOutOfBoundsException; escapeUnicode never passes more than four digits.
        if (source.length() == length) {
            return source;
        }
        final char[] buffer = new char[length];
        Arrays.fill(buffer, pad);
        // Copies the source into the right end of the buffer: padLeft("41", 4, '0') fills 0000 and
        // writes 41 at offset 2, giving 0041.
        System.arraycopy(source.toCharArray(), 0, buffer, length
                - source.length(), source.length());
        return new String(buffer);
    }
}
