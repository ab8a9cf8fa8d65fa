/*
 * Contract for a request that can be scheduled after a delay and later cancelled.
 */
package unnamed;

public interface RequestHandle {
    void request(long delay);
    void cancel();
}
