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

    /**
     * The code a network's bidding notice gives the winner or loser it names: "1" for the network itself (the GDT
     * source), "2" for any other network.
     */
    public static String getSourceCode(String sourceType) {
        String own = new com.obraren.sceneadsdk.gdtcore.GDTSource().getSourceType();
        return own.equals(sourceType) ? "1" : "2";
    }
}
