/*
 * Holds eleven public string keys and one private tag. Each is produced by StringDecoder.decode
 * once, when the class initialises, and stays fixed afterwards.
 */
package unnamed;

public class StringKeys3 {

    private static final String tag = StringDecoder.decode("");
    public static final String KEY_1 = StringDecoder.decode("");
    public static final String KEY_2 = StringDecoder.decode("");
    public static final String KEY_3 = StringDecoder.decode("");
    public static final String KEY_4 = StringDecoder.decode("");
    public static final String KEY_5 = StringDecoder.decode("");
    public static final String KEY_6 = StringDecoder.decode("");
    public static final String KEY_7 = StringDecoder.decode("");
    public static final String KEY_8 = StringDecoder.decode("");
    public static final String KEY_9 = StringDecoder.decode("");
    public static final String KEY_10 = StringDecoder.decode("");
    public static final String KEY_11 = StringDecoder.decode("");
}
