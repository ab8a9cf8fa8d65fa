/*
 * Shared numeric codes, millisecond durations, byte limits and decoded key strings. The four scan
 * codes are consecutive values starting at 10001. The byte limits are shifts by 20, so each one is
 * a multiple of 1,048,576; for example, 100 << 20 is 104,857,600. Every string key is produced by
 * StringDecoder.decode when its class or nested interface is initialized, so each key keeps one
 * value for the life of the process.
 */
package unnamed;

public class AppConstants3 {

    public static final int CODE_SCAN_START = 10001;
    public static final int CODE_SCAN_PROGRESS = 10002;
    public static final int CODE_SCAN_DONE = 10003;
    public static final int CODE_SCAN_CANCEL = 10004;


    //  100M
    public static final long CACHE_LIMIT_BYTES = 100 << 20;

    /**
     * This is 600,000 ms. The value below it is 300,000 ms.
     */
    public static final int TIMEOUT_10MIN_MS = 1000 * 60 * 10;
    public static final int TIMEOUT_5MIN_MS = 1000 * 60 * 5;

    //  60M
    public static final long SIZE_LIMIT_LARGE = 60 << 20;

    //  20M
    public static final long SIZE_LIMIT_SMALL = 20 << 20;

    /**
     * This is 28,800,000 ms. It is computed in int arithmetic, which stays below the int limit,
     * and is then widened to long.
     */
    public static final long INTERVAL_8H_MS = 1000 * 60 * 60 * 8;

    /**
     * This is 2,000 ms. The neighbouring values are 120,000 ms, 60,000 ms, 2,000 ms, 1,000 ms,
     * 12,000 ms and 4,000 ms.
     */
    public static final int DELAY_2S = 1000 * 2;
    public static final long INTERVAL_2MIN_MS = 1000 * 60 * 2;
    public static final long INTERVAL_1MIN_MS = 1000 * 60;
    public static final int TIMEOUT_2S = 1000 * 2;
    public static final int DELAY_1S = 1000;
    public static final int TIMEOUT_12S = 1000 * 12;
    public static final int DELAY_4S = 1000 * 4;
    
    public static final int DELAY_300MS = 300;

    /**
     * The decoded keys are assigned once during class initialization rather than being
     * compile-time constants.
     */
    public static final String PREF_KEY_1 = StringDecoder.decode("");
    public static final String PREF_KEY_2 = StringDecoder.decode("");

    public static final String PREF_KEY_3 = StringDecoder.decode("");
    public static final String PREF_KEY_4 = StringDecoder.decode("");
    public static final String PREF_KEY_5 = StringDecoder.decode("");
    public static final String PREF_KEY_6 = StringDecoder.decode("");
    public static final String PREF_KEY_7 = StringDecoder.decode("");
    public static final String PREF_KEY_8 = StringDecoder.decode("");
    public static final String PREF_KEY_9 = StringDecoder.decode("");
    public static final String PREF_KEY_10 = StringDecoder.decode("");
    public static final String PREF_KEY_11 = StringDecoder.decode("");


    /**
     * Fields of an interface are implicitly public static final, so these decoded keys behave like
     * the class-level ones above.
     */
    public interface StatKeys {
        String STAT_KEY_1 = StringDecoder.decode("");
        String STAT_KEY_2 = StringDecoder.decode("");
        String STAT_KEY_3 = StringDecoder.decode("");
        String STAT_KEY_4 = StringDecoder.decode("");
        String STAT_KEY_5 = StringDecoder.decode("");
    }


    /**
     * Same pattern as StatKeys: each key is decoded the first time the interface is initialized.
     */
    public interface ConfigKeys {
        String CONFIG_KEY_1 = StringDecoder.decode("");
        String CONFIG_KEY_2 = StringDecoder.decode("");
        String CONFIG_KEY_3 = StringDecoder.decode("");
        String CONFIG_KEY_4 = StringDecoder.decode("");
        String CONFIG_KEY_5 = StringDecoder.decode("");
        String CONFIG_KEY_6 = StringDecoder.decode("");
        String CONFIG_KEY_7 = StringDecoder.decode("");
        String CONFIG_KEY_8 = StringDecoder.decode("");
        String CONFIG_KEY_9 = StringDecoder.decode("");
        String CONFIG_KEY_10 = StringDecoder.decode("");
        String CONFIG_KEY_11 = StringDecoder.decode("");
        String CONFIG_KEY_12 = StringDecoder.decode("");
        String CONFIG_KEY_13 = StringDecoder.decode("");
        String CONFIG_KEY_14 = StringDecoder.decode("");
        String CONFIG_KEY_15 = StringDecoder.decode("");
        String CONFIG_KEY_16 = StringDecoder.decode("");
        String CONFIG_KEY_17 = StringDecoder.decode("");
        String CONFIG_KEY_18 = StringDecoder.decode("");
    }

}
