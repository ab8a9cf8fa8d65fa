package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the nfgame H5-game SDK's URL encoder (SDK not served): a value's text, UTF-8 form-encoded.
 */
public final class UrlCodec {
    private UrlCodec() {
    }

    public static String encodeUrl(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
