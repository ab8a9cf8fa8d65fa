/*
 * Static helpers that turn numbers into display strings. formatSize divides a byte count by 1024
 * step by step and rounds half-up with BigDecimal, while the format methods pass the value to
 * String.format with decoded patterns. The class also finds an array maximum, checks for
 * digits-only text and rounds to one decimal, and no method keeps state.
 */
package unnamed;

import java.math.BigDecimal;

public class FormatUtils {

    private static final double K_B = 1024;

    /**
     * 获取最大值
     */
    public static int maxOf(int[] numberArray) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException;
        // for {3, 9, 2} the loop ends with 9.
        int result = numberArray[0];
        for (int number : numberArray) {
            if (number > result) {
                result = number;
            }
        }
        return result;
    }

    /**
     * 按字节数格式化大小，digit 为保留的小数位数
     */
    public static String formatSize(double size, int digit) {
        double kiloByte = size / K_B;
        // Below 1024 the raw double is joined unrounded and digit is ignored, so 500 gives "500.0"
        // plus the suffix.
        if (kiloByte < 1) {
            return size + StringDecoder.decode("");
        }

        double megaByte = kiloByte / K_B;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form; 1536 bytes gives
            // kiloByte 1.5, which with digit 1 prints "1.5" plus the suffix.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }

        double gigaByte = megaByte / K_B;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }

        double teraBytes = gigaByte / K_B;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
    }

    /**
     * 按固定格式格式化数值
     */
    public static String formatValue(double size) {
        String result = String.format(StringDecoder.decode(""), size);
        return result;
    }

    /**
     * 按固定格式格式化数值
     */
    public static String formatForDisplay(double percent) {
        return String.format(StringDecoder.decode(""), percent);
    }

    /**
     * @param string 字符串
     * @return 是否是数字
     */
    public static boolean isDigits(String string) {
        if (string == null) {
            return false;
        }
        // An empty string never enters the loop and returns true; Character.isDigit also accepts
        // non-ASCII digits.
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按固定格式格式化数值
     *
     * @param size 数字 double
     * @return 格式化后的字符串
     */
    public static String formatFloat(double size) {
        return String.format(StringDecoder.decode(""), size);
    }

    /**
     * 四舍五入取一位小数点
     *
     * @param original 原始double值
     * @return 四舍五入后的值
     */
    public static double roundToOneDecimal(double original) {
        // 2.25 is exact as a double, so it rounds half-up to 2.3.
        BigDecimal bigDecimal = new BigDecimal(original);
        BigDecimal round = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return round.doubleValue();
    }

}
