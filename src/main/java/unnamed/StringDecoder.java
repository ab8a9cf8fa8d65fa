package unnamed;

/**
 * The code's hidden strings pass through here. This build decodes nothing: each string is handed back as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }

    public static String decrypt(String encoded) {
        return encoded;
    }
}
