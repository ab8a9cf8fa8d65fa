package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of request fields. A key (or IV) that is not 16/24/32 (16) bytes long is stretched with SHA-256
 * (MD5), so any key text works. An empty input gives "".
 */
public final class AesFieldEncryptor {

    private static final String DEFAULT_CBC = "AES/CBC/PKCS5Padding";
    private static final AesFieldEncryptor INSTANCE = new AesFieldEncryptor();

    private AesFieldEncryptor() {
    }

    public static AesFieldEncryptor getInstance() {
        return INSTANCE;
    }

    /** AES/ECB/PKCS5Padding, Base64 (no wrap). */
    public String encrypt(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return base64(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /** AES with an IV ({@code transformation} empty: AES/CBC/PKCS5Padding), Base64 (no wrap). */
    public String encryptToBase64(String content, String transformation, String key, String iv) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return base64(encryptWithIv(content, transformation, key, iv));
    }

    /** As {@link #encryptToBase64}, but the bytes as upper-case hex. */
    public String encryptToHex(String content, String transformation, String key, String iv) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] bytes = encryptWithIv(content, transformation, key, iv);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }

    private static byte[] encryptWithIv(String content, String transformation, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TextUtils.isEmpty(transformation) ? DEFAULT_CBC : transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(ivBytes(iv)));
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    static SecretKeySpec keySpec(String key) throws Exception {
        byte[] raw = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(raw);
            raw = new byte[16];
            System.arraycopy(digest, 0, raw, 0, 16);
        }
        return new SecretKeySpec(raw, "AES");
    }

    private static byte[] ivBytes(String iv) throws Exception {
        byte[] raw = (iv == null ? "" : iv).getBytes(StandardCharsets.UTF_8);
        return raw.length == 16 ? raw : MessageDigest.getInstance("MD5").digest(raw);
    }

    private static String base64(byte[] bytes) {
        return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
