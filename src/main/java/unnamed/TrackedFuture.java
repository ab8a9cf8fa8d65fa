package unnamed;

public interface TrackedFuture<T> extends Future2<T> {

    /**
     * Returns true iff this future has completed.
     */
    boolean isCompleted();

}
