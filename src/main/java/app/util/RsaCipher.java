/*
 * Single-block RSA encryption and decryption with PKCS#1 v1.5 padding. The key arrives as a Base64
 * string that is decoded and parsed into a key object on every call. Key, padding and size errors
 * all reach the caller as a checked Exception.
 */
package app.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密：公钥为 Base64 的 X.509，私钥为 Base64 的 PKCS#8
 */
public class RsaCipher {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encrypt(byte[] data, String publicKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE,
                factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
        // With PKCS#1 v1.5 padding, one call takes at most the key size in bytes minus 11, such as
        // 245 bytes with a 2048-bit key. Longer data throws rather than being split.
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE,
                factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        // Input must be one whole ciphertext block as produced by encrypt. A wrong key or altered
        // data fails the padding check and throws.
        return cipher.doFinal(data);
    }
}
