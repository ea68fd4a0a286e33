/*
 * Converts bytes to uppercase two-character hex text and hex text back to bytes, ignoring case.
 * The encoders share the HEX_DIGITS table, and every decoding path goes through charToNibble.
 * benchmark checks that the two array conversions round-trip.
 */
package app.codec;

/**
 * 16 进制转换
 */
public class HexUtils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final byte[] EMPTY = new byte[0];

    /**
     * <p>字节转换为16 进制，2个字符</p>
     */
    public static String byteToHex(byte b) {
        char[] buf = new char[2];
        buf[1] = HEX_DIGITS[b & 0xf];
        // b >>> 4 first widens the byte to a sign-extended int, so the mask keeps only the high
        // nibble: (byte) 0xAB gives 0xA, and the byte prints as "AB".
        buf[0] = HEX_DIGITS[(byte) (b >>> 4) & 0xf];
        return new String(buf);
    }

    /**
     * 16 进制转成字节数组, 忽略大小写
     */
    public static byte[] hexToBytes(String data) {
        // Null or empty input returns the shared EMPTY array, not null.
        if (data == null || data.equals(""))
            return EMPTY;
        // Odd-length input drops its last character: "ABC" yields the single byte 0xAB.
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int start = i * 2;
            // The high nibble is weighted by 16: "ff" gives 15 * 16 + 15 = 255, which the cast
            // turns into -1. Non-hex characters count as 0.
            bytes[i] = (byte) (charToNibble(data.charAt(start)) * 16 + charToNibble(data.charAt(start + 1)));
        }
        return bytes;
    }

    /**
     * 字节数组转16 进制，输出的16 进制字母是大写
     */
    public static String bytesToHex(byte[] data) {
        // Null or empty input returns null, not "", unlike hexToBytes.
        if (data == null || data.length == 0) {
            return null;
        }
        char[] buf = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            buf[2 * i + 1] = HEX_DIGITS[b & 0xf];
            buf[2 * i + 0] = HEX_DIGITS[(byte) (b >>> 4) & 0xf];
        }
        return new String(buf);
    }

    public static byte hexToByte(String data) {
        // Accepts exactly one character; any other length returns 0.
        if (data == null || data.length() != 1)
            return 0;
        return charToNibble(data.charAt(0));
    }

    /**
     * 往返转换自检并输出耗时
     */
    public static void benchmark(String[] param) {
        long start = System.currentTimeMillis();
        // Each of a million decimal strings is encoded with the platform default charset and hex
        // round-tripped; a mismatch prints an error line, and the elapsed milliseconds are printed
        // at the end.
        for (int i = 0; i < 1000000; i++) {
            String s = i + "";
            String hexString = bytesToHex(s.getBytes());
            byte[] bytes = hexToBytes(hexString);
            String o = new String(bytes);
            if (!o.equals(s)) {
                System.out.println("error:" + s);
            }
        }
        System.out.println("use:" + (System.currentTimeMillis() - start));
    }

    public static byte charToNibble(char c) {
        // Any character outside 0-9, a-f and A-F maps to 0 rather than failing.
        if (c >= '0' && c <= '9')
            return (byte) (c - '0');
        else if (c >= 'a' && c <= 'f')
            return (byte) (c - 'a' + 10);
        else if (c >= 'A' && c <= 'F')
            return (byte) (c - 'A' + 10);
        else
            return 0;
    }

}
