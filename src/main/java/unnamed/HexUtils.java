/*
 * Turns a hexadecimal string into text by pairing characters into bytes and decoding them with the
 * platform default charset.
 */
package unnamed;

import androidx.annotation.NonNull;

public class HexUtils {
    public static byte hexCharToValue(char caracter) {
        String base = "0123456789ABCDEF";
        // A character outside 0-9 and A-F makes indexOf return -1, which becomes byte -1.
        return (byte) base.indexOf(caracter);
    }

    @NonNull
    public static String hexStringToString(String value) {
        // Null or empty input returns this empty string.
        String result = "";
        byte[] bytes = null;
        if (value != null && !value.equals("")) {
            value = value.toUpperCase();

            // An odd trailing character is ignored: "41A" has length 3 and yields one byte.
            int lenofbytes = value.length() / 2;
            char[] hexcharlist = value.toCharArray();
            bytes = new byte[lenofbytes];

            for (int i = 0; i < lenofbytes; i++) {
                // For the pair "4","1": 4 << 4 | 1 = 65.
                bytes[i] = (byte) (hexCharToValue(hexcharlist[i * 2]) << 4 | hexCharToValue(hexcharlist[i * 2 + 1]));
            }
        }

        if (bytes != null) {
            result = new String(bytes);
        }


        return result;
    }

}
