package unnamed;

/**
 * A memoized function whose values may be null (kotlin-reflect's storage.MemoizedFunctionToNullable), made by
 * ValueFactory.createCacheWithLoader.
 */
public interface MemoizedFunctionToNullable<P, R> extends Callback1<P, R> {
}
