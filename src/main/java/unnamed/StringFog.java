package unnamed;

/**
 * Another pass-through for the code's hidden strings (like {@link StringDecoder}): each string is handed back as it is.
 */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(String encoded) {
        return encoded;
    }
}
