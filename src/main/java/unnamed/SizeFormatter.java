/*
 * Turns byte counts and amounts into display text. formatSize picks a unit by powers of 1024 and
 * returns the number and the unit separately in FormattedSize. formatDecimal rounds with
 * DecimalFormat, and formatCount scales values of 10000 or more down by 10000. The format patterns
 * and unit labels come from EncodedStrings.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SizeFormatter {

    /**
     * 格式化文件大小
     *
     * @param size 字节
     */
    public static FormattedSize formatSize(long size) {
        String szStr, unitStr;
        // The first two ranges use integer division, which truncates: 1536 bytes gives "1" in the
        // second range.
        if (size < 1024) { // 1k以下
            szStr = size + "";
            unitStr = EncodedStrings.decode("");
        } else if (size < 1024 * 1024) { // 1M以下
            szStr = (size / 1024) + "";
            unitStr = EncodedStrings.decode("");
        } else if (size < 10 * 1024 * 1024) { // 10M以下
            // From 1 MiB up to 100 MiB, two patterns format the fractional MiB value; for example,
            // 3,145,728 bytes is passed as 3.0.
            szStr = String.format(EncodedStrings.decode(""), (double) size / 1024 / 1024);
            unitStr = EncodedStrings.decode("");
        } else if (size < 100 * 1024 * 1024) { // 100M以下
            szStr = String.format(EncodedStrings.decode(""), (double) size / 1024 / 1024);
            unitStr = EncodedStrings.decode("");
        } else if (size < 1024 * 1024 * 1024) { // 1G以下
            // From 100 MiB up to 1 GiB the value is truncated to whole MiB. 1024*1024*1024 still
            // fits in an int, so the comparison does not overflow.
            szStr = (size / 1024 / 1024) + "";
            unitStr = EncodedStrings.decode("");
        } else { // 大于1G 用G做单位
            szStr = String.format(EncodedStrings.decode(""), (double) size / 1024 / 1024 / 1024);
            unitStr = EncodedStrings.decode("");
        }
        return new FormattedSize(szStr, unitStr);
    }

    public static String formatDecimal(double value, int keep) {
        String result;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(EncodedStrings.decode(""));
            decimalFormat.setMaximumFractionDigits(keep);
            // A grouping size of 0 makes DecimalFormat insert no group separators.
            decimalFormat.setGroupingSize(0);
            // UP rounds away from zero, so with keep 1 the value 1.21 becomes 1.3. Any exception
            // falls back to the double's default string.
            decimalFormat.setRoundingMode(RoundingMode.UP);
            result = decimalFormat.format(value);
        } catch (Exception e) {
            result = value + "";
        }
        return result;
    }

    public static String formatCount(double amount) {
        if (amount < 10000) {
            String sf = String.format(EncodedStrings.decode(""), amount);
            if (sf.endsWith(EncodedStrings.decode(""))) sf = String.valueOf((int) amount);
            return String.format(EncodedStrings.decode(""), sf);
        } else {
            // Values of 10000 or more are shown in units of 10000, so 25000 becomes 2.5. If the
            // formatted text ends with the decoded suffix, the truncated int is used instead.
            amount = amount / 10000;
            String sf = String.format(EncodedStrings.decode(""), amount);
            if (sf.endsWith(EncodedStrings.decode(""))) sf = String.valueOf((int) amount);
            return String.format(EncodedStrings.decode(""), sf);
        }
    }

    /**
     * Mutable holder of the number text and the unit label; toString joins them with no separator.
     */
    public static class FormattedSize {
        public String number;
        public String unit;

        public FormattedSize(String number, String unit) {
            this.number = number;
            this.unit = unit;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        @Override
        public String toString() {
            return this.number + this.unit;
        }
    }
}
