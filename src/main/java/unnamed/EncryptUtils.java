package unnamed;

import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Byte-level encryption and digests.
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * AES/ECB/PKCS5Padding of the bytes under key number {@code keyId} (the key text is the number, stretched as in
     * {@link AesFieldEncryptor}).
     */
    public static byte[] encrypt(byte[] data, int keyId) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, AesFieldEncryptor.keySpec(String.valueOf(keyId)));
        return cipher.doFinal(data);
    }

    public static String encryptMD5ToString(String text) {
        return HashUtils.digestHex("MD5", text == null ? "" : text).toUpperCase(Locale.ROOT);
    }

    public static String encryptSHA1ToString(String text) {
        return HashUtils.digestHex("SHA-1", text == null ? "" : text).toUpperCase(Locale.ROOT);
    }
}
