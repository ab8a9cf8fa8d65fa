package unnamed;

/**
 * Another pass-through for the code's hidden strings (like {@link StringDecoder}): each string is handed back as it is.
 */
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
