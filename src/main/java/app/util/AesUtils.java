/*
 * Encrypts and decrypts strings with AES in CBC mode, wrapping both the plaintext and the
 * ciphertext in Base64. encryptAes pads the key, Base64-encodes the text, runs the cipher and
 * Base64-encodes the result. decryptAes undoes those steps in reverse order, so the two methods
 * round-trip only with each other. Both directions go through aesCipher, which builds the same
 * fixed IV, so no IV travels with the ciphertext.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final int PAD_LENGTH = 16;
    public static final String PAD_CHAR = "0";

    /**
     * AES解密
     *
     * @param key           秘钥
     * @param data          待解密数据
     * @return 解密后的字符串值
     */
    public static String decryptAes(String key, String data) throws Exception {
        // A key shorter than 16 characters is padded, e.g. "abc" becomes "abc" followed by
        // thirteen "0" characters. Longer keys pass through unchanged, so their byte length must
        // already suit AES.
        key = padRight(key, PAD_LENGTH, PAD_CHAR);
        // getBytes uses the platform default charset, so non-ASCII characters can make the key
        // longer than 16 bytes, and Cipher.init then rejects it.
        byte[] keyBytes = key.getBytes();
        byte[] input = Base64.decode(data.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
        input = aesCipher(keyBytes, input, Cipher.DECRYPT_MODE);
        // The decrypted bytes are themselves Base64 text, because encryptAes encoded the plaintext
        // before encrypting it. This second decode recovers the original bytes.
        byte[] decodeBytes = Base64.decode(input, Base64.NO_WRAP);
        // 转化为utf-8字符串
        return new String(decodeBytes, "utf-8");
    }

    /**
     * AES加密
     *
     * @param key           秘钥
     * @param data          待加密数据
     * @return 加密后的字符串值
     */
    public static String encryptAes(String key, String data) throws Exception {
        key = padRight(key, PAD_LENGTH, PAD_CHAR);
        byte[] keyBytes = key.getBytes();
        // The plaintext is Base64-encoded first, so the cipher always sees ASCII. decryptAes
        // depends on this extra layer.
        data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        byte[] crypted = aesCipher(keyBytes, data.getBytes("utf-8"), Cipher.ENCRYPT_MODE);
        byte[] encodeByte = Base64.encode(crypted, Base64.NO_WRAP);
        // 使用默认字符集转化为字符串
        return new String(encodeByte, Charset.defaultCharset());
    }

    /**
     * Right-pads src with padChar until its length reaches len. A string already len or longer is
     * returned as is. padChar is appended diff times, so a multi-character padChar overshoots len.
     * src must not be null.
     */
    public static String padRight(String src, int len, String padChar) {
        int diff = len - src.length();
        if (src.length() < len) {
            StringBuilder pad = new StringBuilder();
            pad.append(src);
            for (int i = 0; i < diff; i++) {
                pad.append(padChar);
            }
            return pad.toString();
        }
        return src;
    }

    /**
     * Shared by both directions, with mode set to Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
     * Because of PKCS5 padding, decrypting with a wrong key usually throws BadPaddingException.
     */
    public static byte[] aesCipher(byte[] keyBytes, byte[] data, int mode)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is one block of zero bytes (16 for AES) and is identical for both directions.
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(mode, key, ivSpec);
        return cipher.doFinal(data);
    }
}
