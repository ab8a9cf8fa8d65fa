/*
 * Maps an integer ad type code to a name produced by StringDecoder.decode. Codes 3, 1, 6 and 8
 * each have their own branch, and any other code returns null.
 */
package unnamed;

public class AdTypeNames {
    public static String getTypeName(int adType) {
        if (adType == 3) {
            return StringDecoder.decode("");
        } else if (adType == 1) {
            return StringDecoder.decode("");
        } else if (adType == 6) {
            return StringDecoder.decode("");
        } else if (adType == 8) {
            return StringDecoder.decode("");
        }
        return null;
    }
}
