/*
 * Holds a decoded key string and the fixed integer code 1008 as shared constants.
 */
package unnamed;

public class Constants {
    public static final String key = StringDecoder.decode("");
    public static final int code = 1008;
}
