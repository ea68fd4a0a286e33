/*
 * Wraps the encrypt and decrypt inherited from RsaCipher with fixed key constants: encryptBytes
 * uses PUBLIC_KEY and decryptBytes uses PRIVATE_KEY. Any exception is printed and turned into an
 * empty byte array, so callers cannot tell a failure from empty output.
 */
package app.util;

public class RsaUtils extends RsaCipher {
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDXt3X14tUvx0fEW4NhlGN0gsRbRgfyfOzmIT+8XF022In5sTToO5xYXYI/drJMUIArJyrB3Opw5d+8elLGL6wscuZYnKt8v34DDBpnUkPdkTsiiroOqd+iIiLeaOiA9GM7ztx/OWc6MGmvgQN1I5J/UYz0qTtY8z5DmcHxy6IjiwIDAQAB";
    public static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    public static byte[] decryptBytes(byte[] bytes) {
        try {
            return decrypt(bytes, PRIVATE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    public static byte[] encryptBytes(byte[] bytes) {
        try {
            return encrypt(bytes, PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

}
