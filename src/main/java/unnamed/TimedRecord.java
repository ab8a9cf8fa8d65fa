/*
 * Record with a start time; getElapsedMillis assumes startTime came from SystemClock.uptimeMillis,
 * the clock it subtracts from.
 */
package unnamed;

import android.os.SystemClock;

@lombok.Getter
@lombok.Setter
public class TimedRecord {
    private String code;
    private String title;

    private String summary;
    private long startTime;
    private int count;

    public long getElapsedMillis() {
        return SystemClock.uptimeMillis() - startTime;
    }
}
