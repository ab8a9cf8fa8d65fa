/*
 * Holds three shared PercentEscaper instances, for URL form parameters, path segments and
 * fragments, each built once from the set of characters it leaves unescaped.
 */
package unnamed;

import com.google.common.escape.Escaper;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class UrlEscapers {
    private UrlEscapers() {
    }

    public static final String FORM_SAFE_CHARS = "-_.*";

    private static final Escaper formParameterEscaper =
            new PercentEscaper(FORM_SAFE_CHARS, true);

    public static Escaper urlFormParameterEscaper() {
        return formParameterEscaper;
    }

    public static final String PATH_SAFE_CHARS = "-._~!$'()*,;&=@:";

    /**
     * Path segments also keep + unescaped. Fragments below further keep / and ?, which may appear
     * literally inside a URL fragment.
     */
    private static final Escaper pathSegmentEscaper =
            new PercentEscaper(PATH_SAFE_CHARS + "+", false);

    public static Escaper urlPathSegmentEscaper() {
        return pathSegmentEscaper;
    }

    private static final Escaper fragmentEscaper =
            new PercentEscaper(PATH_SAFE_CHARS + "+/?", false);

    public static Escaper urlFragmentEscaper() {
        return fragmentEscaper;
    }
}
