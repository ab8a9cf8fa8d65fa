package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts values the server sends encrypted (AES, hex text: the counterpart of {@link AesEncryptor#encrypt}).
 */
public final class Encryptor {

    /** The AES key is one of the code's hidden strings. */
    private static final String KEY = StringDecoder.decode("");

    private Encryptor() {
    }

    public static String decrypt(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
