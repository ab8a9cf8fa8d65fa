/*
 * Turns a hex string into text: each pair of hex digits becomes one byte, and the bytes form a
 * String in the platform's default charset.
 */
package unnamed;

public class HexUtils2 {
    private static final String xregid2 = "ALIVE2."+HexUtils2.class.getSimpleName();
    /**
     * 16进制字符串转普通字符串
     *
     * @param str 16进制字符串，如 "616263" >>>> "abc"
     * @return null, if str == ""
     */
    public static String hexToString(String str){
        byte bs[] = null;
        if (!str.equals("")) {
            String capitalized = str.toUpperCase();
            int capitalizedLen = capitalized.length();

            // An odd trailing digit is dropped; for example, "61626" has length 5 and gives 2
            // bytes.
            capitalizedLen /= 2;

            bs = new byte[capitalizedLen];
            char c[] = capitalized.toCharArray();
            String m = "0123456789ABCDEF";
            for (int i = 0; i < capitalizedLen; i ++) {
                // 已转大写，每两个字符拼成一个字节
                int u = i*2;
                // For example, "6A" gives (6 << 4) | 10 = 106; a non-hex character makes indexOf
                // return -1, which sets high bits instead of throwing.
                bs[i] = (byte) ((m.indexOf(c[u]) << 4) | m.indexOf(c[u+1]));
            }
        }
        return bs != null ? new String(bs) : null;
    }
}
