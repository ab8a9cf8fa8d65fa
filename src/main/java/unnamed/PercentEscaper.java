/*
 * Percent-encodes text for use in URLs. Characters found in a lookup table of safe characters pass
 * through; all others become %XX sequences of their UTF-8 bytes, and a space can become '+'.
 * escape(String) scans for the first unsafe char and then hands off to Guava's UnicodeEscaper slow
 * path, which calls nextEscapeIndex and escape(int) for each code point.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.escape.UnicodeEscaper;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public final class PercentEscaper extends UnicodeEscaper {
    private static final char[] plusSign = new char[]{'+'};

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    private final boolean plusForSpace;
    private final boolean[] safeChars;

    public PercentEscaper(String safeChars, boolean plusForSpace) {

        Preconditions.checkNotNull(safeChars);

        // Rejects alphanumerics in the caller's set because they are appended below anyway; for
        // example "-_." is accepted and "-a" throws.
        if (safeChars.matches(".*[0-9A-Za-z].*")) {
            throw new IllegalArgumentException(
                    "Alphanumeric characters are always 'safe' and should not be explicitly specified"
            );
        }

        String allowedChars = safeChars +
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // The check runs on the combined set because a space that is listed as safe never reaches
        // escape(int), so the '+' substitution could never apply to it.
        if (plusForSpace && allowedChars.contains(" ")) {
            throw new IllegalArgumentException(
                    "plusForSpace cannot be specified when space is a 'safe' character");

        }

        this.plusForSpace = plusForSpace;
        this.safeChars = buildSafeChars(allowedChars);
    }

    /**
     * The table is indexed by char value and sized to the largest safe char plus one, so any char
     * at or beyond its length counts as unsafe. With only alphanumerics the largest char is 'z'
     * (122), which gives a length of 123.
     */
    private static boolean[] buildSafeChars(String safeChars) {
        char[] safeCharArray = safeChars.toCharArray();
        int maxChar = -1;
        for (char c : safeCharArray) {
            maxChar = Math.max(c, maxChar);
        }
        boolean[] result = new boolean[maxChar + 1];
        for (char c : safeCharArray) {
            result[c] = true;
        }
        return result;
    }


    @Override
    public String escape(String s) {

        Preconditions.checkNotNull(s);

        int slen = s.length();
        for (int index = 0; index < slen; index++) {
            char c = s.charAt(index);
            // The length check comes first so that chars beyond the table are unsafe without
            // reading past its end; input with no unsafe char is returned as the same instance.
            if (c >= safeChars.length || !safeChars[c]) {
                return escapeSlow(s, index);
            }
        }
        return s;
    }


    @Override
    public char[] escape(int cp) {
        // Null tells the base escaper to copy this code point unchanged.
        if (cp < safeChars.length && safeChars[cp]) {
            return null;
        }


        if (cp == ' ' && plusForSpace) {
            return plusSign;
        } else if (cp <= 0x7F) {

            // One-byte case: '%' followed by two hex digits, so '/' (0x2F) becomes "%2F".
            char[] dest = new char[3];
            dest[0] = '%';
            dest[2] = hexDigits[cp & 0xF];
            dest[1] = hexDigits[cp >>> 4];
            return dest;
        } else if (cp <= 0x7FF) {

            // Two-byte UTF-8 (110xxxxx 10xxxxxx), filled from the low bits upward. Tracing U+00E9:
            // dest[5]=9, then cp=0xE gives dest[4]='A', cp=3 gives dest[2]='3', cp=0 gives
            // dest[1]='C', so the result is "%C3%A9".
            char[] dest = new char[6];
            dest[0] = '%';
            dest[3] = '%';
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[1] = hexDigits[0xC | cp];
            return dest;
        } else if (cp <= 0xFFFF) {


            // Three-byte UTF-8 whose lead byte is 1110xxxx, which is why dest[1] is fixed at 'E'.
            // U+20AC traces to "%E2%82%AC".
            char[] dest = new char[9];
            dest[0] = '%';
            dest[1] = 'E';
            dest[3] = '%';
            dest[6] = '%';
            dest[8] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[7] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp];
            return dest;
        } else if (cp <= 0x10FFFF) {
            // Four-byte UTF-8 up to U+10FFFF. The lead byte is 11110xxx, so only three bits are
            // left for dest[2], hence the & 0x7.
            char[] dest = new char[12];

            dest[0] = '%';
            dest[1] = 'F';
            dest[3] = '%';
            dest[6] = '%';
            dest[9] = '%';
            dest[11] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[10] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[8] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[7] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp & 0x7];
            return dest;

        } else {

            // Values above U+10FFFF lie outside Unicode and are rejected.
            throw new IllegalArgumentException(
                    "Invalid unicode character value "
                            + cp);
        }
    }


    @Override
    public int nextEscapeIndex(CharSequence csq, int start, int end) {
        Preconditions.checkNotNull(csq);
        // Moves start past safe chars and returns the index of the first unsafe one, or end if
        // there is none.
        for (; start < end; start++) {
            char c = csq.charAt(start);
            if (c >= safeChars.length || !safeChars[c]) {
                break;
            }
        }
        return start;
    }
}
