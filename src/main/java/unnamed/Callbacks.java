/*
 * Groups two small nested callback interfaces: one reports a progress run through start, updates,
 * end and reset, and the other reads and writes a single int.
 */
package unnamed;

/**
 * Common callback interfaces.
 */
public interface Callbacks {

    interface ProgressTracker {
        void update(long progress);
        void onProgressStart(long total);
        void onProgressEnd(long finalProgress);
        void reset();
    }

    /**
     * Callback for value holder.
     */
    interface ValueHolder {
        int getValue();
        void setValue(int value);
    }
}
