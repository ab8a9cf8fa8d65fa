/*
 * Singleton wrapper around javax.crypto that encrypts and decrypts strings with a key, IV,
 * transformation and algorithm name supplied by the caller. encrypt turns UTF-8 text into Base64
 * ciphertext without line wraps, and decrypt reverses it. Empty or null input gives "" in both
 * directions. decrypt catches its own failures and reports the message and input to
 * IModuleSceneAdService.trackError when that service exists. It then returns null, while encrypt
 * lets exceptions reach the caller.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }

        return instance;
    }

    public String decrypt(String encryptedInput, String key, String iv, String transformation, String algorithm) throws Exception {

        if (TextUtils.isEmpty(encryptedInput)) {
            return "";
        }

        Cipher cipher;
        SecretKeySpec keySpec;
        // Stays null unless doFinal and the UTF-8 conversion both succeed, so a failed decrypt
        // returns null, not "".
        String res = null;

        try {
            // The key bytes use the charset named by the decoded text, while the IV bytes below
            // use the platform default charset.
            byte[] bKey = key.getBytes(StringDecoder.decode(""));
            keySpec = new SecretKeySpec(bKey, algorithm);
            cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
            // Base64.DEFAULT accepts input with or without line breaks, so NO_WRAP output from
            // encrypt decodes here.
            byte[] decryptArr = cipher.doFinal(Base64.decode(encryptedInput, Base64.DEFAULT));
            res = new String(decryptArr, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            if (service != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(""), e.getMessage());
                    object.put(StringDecoder.decode(""), encryptedInput);
                    service.trackError(object);
                } catch (JSONException exception) {
                    //do nothing
                }
            }
        }

        return res;
    }

    public String encrypt(String input, String key, String iv, String transformation, String algorithm) throws Exception {

        if (TextUtils.isEmpty(input)) {
            return "";
        }

        Cipher cipher = Cipher.getInstance(transformation);
        // The key uses the platform default charset here, and no exception in this method is
        // caught.
        SecretKeySpec kp = new SecretKeySpec(key.getBytes(), algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, kp, new IvParameterSpec(iv.getBytes()));
        byte[] finalEncryptByte = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8.name()));
        String encryptByte = new String(Base64.encode(finalEncryptByte, Base64.NO_WRAP), StandardCharsets.UTF_8.name());

        return encryptByte.trim();
    }
}
