package unnamed;

public interface Supplier2<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
