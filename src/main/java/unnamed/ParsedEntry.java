/*
 * Holds one parsed record of label, date text, number and extra text, and at construction tries
 * two date patterns in turn to turn the date text into epoch milliseconds. If neither pattern
 * parses, timeMillis keeps its initial 0, and parse errors are swallowed.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class ParsedEntry {
    public String dateText;
    public String extra;
    public String label;
    public long number = 0;
    public Long timeMillis = 0L;

    public ParsedEntry(String label, String dateText, long number, String extra) {
        this.extra = "";
        this.dateText = dateText;
        this.label = label;
        this.number = number;
        this.extra = extra;
        String[] formats = {StringDecoder.decode(""), StringDecoder.decode("")};
        // Try each date pattern until one parses.
        for (int i = 0; i < 2; i++) {
            try {
                // SimpleDateFormat uses the default locale and time zone, which therefore affect
                // the resulting milliseconds.
                this.timeMillis = Long.valueOf(new SimpleDateFormat(formats[i]).parse(dateText).getTime());
                break;
            } catch (Exception ignored) {
            }
        }
    }

    public String getDateText() {
        return this.dateText;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getLabel() {
        return this.label;
    }

    public long getNumber() {
        return this.number;
    }

    public Long getTimeMillis() {
        return this.timeMillis;
    }
}
