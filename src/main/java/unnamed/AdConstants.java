/*
 * Groups shared constants into three nested interfaces: integer status codes, preference keys and
 * event names. Fields of an interface are implicitly public static final, so each value is fixed
 * once its nested interface is first initialized.
 */
package unnamed;

/**
 * 常量
 */
public interface AdConstants {
    /**
     * Four distinct integer codes, 1 through 4.
     */
    interface StatusCodes {
        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;
    }

    interface PreferenceKeys {
        /**
         * Every key and event name is produced by StringDecoder.decode during class initialization
         * rather than written as a literal, so the values exist only at run time.
         */
        String KEY_1 = StringDecoder.decode("");

        String KEY_2 = StringDecoder.decode("");

        String KEY_3 = StringDecoder.decode("");

        String KEY_4 = StringDecoder.decode("");

        String KEY_5 = StringDecoder.decode("");

        String KEY_6 = StringDecoder.decode("");

        String KEY_7 = StringDecoder.decode("");

        String KEY_8 = StringDecoder.decode("");

        String KEY_9 = StringDecoder.decode("");

        String KEY_10 = StringDecoder.decode("");

        String KEY_11 = StringDecoder.decode("");

        String KEY_12 = StringDecoder.decode("");

        String KEY_13 = StringDecoder.decode("");

        String KEY_14 = StringDecoder.decode("");

        String KEY_15 = StringDecoder.decode("");

        String KEY_16 = StringDecoder.decode("");
    }

    interface EventNames {
        String EVENT_1 = StringDecoder.decode("");

        String EVENT_2 = StringDecoder.decode("");

        String EVENT_3 = StringDecoder.decode("");
    }
}
