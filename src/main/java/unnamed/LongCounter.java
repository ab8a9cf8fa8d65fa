package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A counter that accumulates long values.
 */
@GwtCompatible
public interface LongCounter {

    /**
     * Increments the counter by 1.
     */
    void increment();

    /**
     * Adds the given value to the counter.
     *
     * @param x value to add to the counter.
     */
    void add(long x);

    /**
     * Returns the current count of the counter.
     */
    long sum();
}
