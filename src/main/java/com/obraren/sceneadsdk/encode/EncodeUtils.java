package com.obraren.sceneadsdk.encode;

import java.nio.charset.StandardCharsets;

/**
 * SDK encoding helpers: only the members called.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** A file-name-safe digest of the text (MD5, lower-case hex). */
    public static String encode(String text) {
        return unnamed.HashUtils.digestHex("MD5", String.valueOf(text));
    }

    /**
     * Key of the request/answer body encryption. The SDK's own key is hidden in this tree, so the SDK uses this one:
     * what it encrypts, it (and a server given the same key) can decrypt.
     */
    private static final byte[] BODY_KEY = "sceneadsdk-body".getBytes(StandardCharsets.UTF_8);

    /** The signature of a request header: a SHA-256 digest of its JSON text. */
    public static String signHeader(org.json.JSONObject header) {
        return unnamed.Signer.sign(header == null ? "" : header.toString());
    }

    /** A request body encrypted (AES, Base64 without line breaks). */
    public static String encryptBody(String text) {
        try {
            byte[] bytes = unnamed.DataCipher.encrypt(String.valueOf(text).getBytes(StandardCharsets.UTF_8), BODY_KEY);
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /** An answer body decrypted (the reverse of {@link #encryptBody}); throws when the text is not such a body. */
    public static String decryptBody(String text) throws Exception {
        byte[] bytes = android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        return new String(unnamed.DataCipher.decrypt(bytes, BODY_KEY), StandardCharsets.UTF_8);
    }
}
