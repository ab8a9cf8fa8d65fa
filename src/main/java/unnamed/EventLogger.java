/*
 * Declares calls for recording an event's name, tag, source, label and a timing with its count.
 */
package unnamed;

public interface EventLogger {
    void recordName(String name);

    void recordTag(String eventTag);

    void recordSource(String source);

    void recordTiming(String eventTag, int count, long msTiming);

    void recordLabel(String label);

}
