package unnamed;

import android.text.TextUtils;

/**
 * Reads a numeric code given as text (e.g. a server or channel code); text that is not a whole number gives 0.
 */
public final class CodeParser {

    private CodeParser() {
    }

    public static int parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
