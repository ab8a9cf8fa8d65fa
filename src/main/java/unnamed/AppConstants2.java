/*
 * Groups shared constants under nested interfaces: four integer status codes and three sets of
 * strings, each produced by StringDecoder.decode.
 */
package unnamed;

public interface AppConstants2 {

    /**
     * These are compile-time constants, so callers inline their values and must be recompiled when
     * a value changes.
     */
    interface StatusCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    /**
     * These fields are not compile-time constants, so each decode runs once, when this nested
     * interface is first initialized, and an exception from decode would surface there as an
     * initialization error.
     */
    interface AdTextStrings {
        String TEXT_01 = StringDecoder.decode("");
        String TEXT_02 = StringDecoder.decode("");
        String TEXT_03 = StringDecoder.decode("");
        String TEXT_04 = StringDecoder.decode("");
        String TEXT_05 = StringDecoder.decode("");
        String TEXT_06 = StringDecoder.decode("");
        String TEXT_07 = StringDecoder.decode("");
        String TEXT_08 = StringDecoder.decode("");
        String TEXT_09 = StringDecoder.decode("");
        String TEXT_10 = StringDecoder.decode("");
        String TEXT_11 = StringDecoder.decode("");
        String TEXT_12 = StringDecoder.decode("");
        String TEXT_13 = StringDecoder.decode("");
        String TEXT_14 = StringDecoder.decode("");
        String TEXT_15 = StringDecoder.decode("");
        String TEXT_16 = StringDecoder.decode("");
        String TEXT_17 = StringDecoder.decode("");
        String TEXT_18 = StringDecoder.decode("");
        String TEXT_19 = StringDecoder.decode("");
        String TEXT_20 = StringDecoder.decode("");
        String TEXT_21 = StringDecoder.decode("");
        String TEXT_22 = StringDecoder.decode("");
        String TEXT_23 = StringDecoder.decode("");
        String TEXT_24 = StringDecoder.decode("");
        String TEXT_25 = StringDecoder.decode("");
    }

    /**
     * Decoded the same way as AdTextStrings, at the first use of this interface.
     */
    interface LogTextStrings {
        String LOG_TEXT_01 = StringDecoder.decode("");
        String LOG_TEXT_02 = StringDecoder.decode("");
        String LOG_TEXT_03 = StringDecoder.decode("");
        String LOG_TEXT_04 = StringDecoder.decode("");
        String LOG_TEXT_05 = StringDecoder.decode("");
        String LOG_TEXT_06 = StringDecoder.decode("");
        String LOG_TEXT_07 = StringDecoder.decode("");
        String LOG_TEXT_08 = StringDecoder.decode("");
        String LOG_TEXT_09 = StringDecoder.decode("");
        String LOG_TEXT_10 = StringDecoder.decode("");
    }

    /**
     * Follows the same one-time decoding rule as the other string groups.
     */
    interface TagStrings {
        String TAG_01 = StringDecoder.decode("");
        String TAG_02 = StringDecoder.decode("");
        String TAG_03 = StringDecoder.decode("");
    }
}
