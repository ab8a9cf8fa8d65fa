/*
 * Encrypts text with AES, using the key string's raw bytes as the key, and returns the ciphertext
 * as uppercase hex, or null if anything fails.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    /**
     * AES加密
     */
    public static String encrypt(String key, String str) {
        byte[] raw;
        try {
            // A key whose byte length is not 16, 24 or 32 makes init throw, which lands in the
            // catch and yields null.
            raw = key.getBytes();
            byte[] content = str.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content);
            return toHex(encrypted);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        String HEX = "0123456789ABCDEF";
        // High nibble first, masked to drop sign extension: byte 0xAF (-81) appends 'A' then 'F'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
