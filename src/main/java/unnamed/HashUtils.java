package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests used for request signatures.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    public static String hash(String text) {
        return digestHex("SHA-256", text == null ? "" : text);
    }

    public static String digestHex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(algorithm + " unavailable", e);
        }
    }
}
