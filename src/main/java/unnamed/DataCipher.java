package unnamed;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of answer bodies the server sends encrypted. A key that is not 16/24/32 bytes long is
 * stretched with SHA-256, as in {@link AesFieldEncryptor}.
 */
public final class DataCipher {

    private DataCipher() {
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        return cipher.doFinal(data);
    }

    private static SecretKeySpec keySpec(byte[] key) throws Exception {
        byte[] bytes = key == null ? new byte[0] : key;
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("SHA-256").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
