/*
 * Holds one shared key string, decoded once when the class is initialized.
 */
package unnamed;

public class ConfigConstants {
    public static final String defaultKey = StringDecoder.decode("");
}
