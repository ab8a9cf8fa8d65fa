package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * The digits of a number together with the radix to parse them in.
 */

@GwtCompatible
public final class ParsedNumber {

    private ParsedNumber(String value, int radix) {
        this.value = value;
        this.radix = radix;
    }

    /**
     * A string containing just the digits of the number.
     */
    public final String value;

    /**
     * The radix to parse that value in.
     */
    public final int radix;

    /**
     * Strips a radix prefix ("0x", "0X", "#" or a leading "0") and records the radix.
     */
    public static ParsedNumber parse(final String stringValue) {

        String value = stringValue;
        int radix = 10;
        if (stringValue.length() == 0) {
            throw new NumberFormatException("empty string");
        }
        char firstChar = stringValue.charAt(0);

        // Handle radix specifier, if present
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
            radix = 16;
        } else if (firstChar == '#') {
            value = value.substring(1);
            radix = 16;
        } else if (firstChar == '0' && value.length() > 1) {
            value = value.substring(1);
            radix = 8;
        } else {
            radix = 10;
        }
        return new ParsedNumber(value, radix);
    }
}
