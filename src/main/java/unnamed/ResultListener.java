package unnamed;

/**
 * Common type of the result callbacks (ResultCallback2, ResultCallback9).
 */
public interface ResultListener<R> {
}
