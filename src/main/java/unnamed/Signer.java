package unnamed;

/**
 * Signs the request parameters (see CommonRequestParams): a SHA-256 digest of the joined values.
 */
public final class Signer {

    private Signer() {
    }

    public static String sign(String text) {
        return HashUtils.hash(text);
    }
}
