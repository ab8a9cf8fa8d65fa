/*
 * Timing contract with start and stop notifications and an elapsed-milliseconds reading.
 */
package unnamed;

public interface Ticker {
    void onStart();

    void onStop();

    long getElapsedMillis();
}
