package unnamed;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** SHA-256 hex of the text (see {@link HashUtils#hash(String)}). */
    public static String hash(String text) {
        return HashUtils.hash(text);
    }
}
