package unnamed;

public interface TrackedFuture<T> extends Function0<T> {

    /**
     * Returns true iff this future has completed.
     */
    boolean isCompleted();

}
