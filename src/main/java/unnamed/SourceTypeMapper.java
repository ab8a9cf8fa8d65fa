package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Hashes a text to the lower-case MD5 hex string used for ids (e.g. statistics session ids).
 */
public final class SourceTypeMapper {

    private SourceTypeMapper() {
    }

    public static String map(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
