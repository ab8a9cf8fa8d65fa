package unnamed;

/**
 * A memoized function whose values may be null (kotlin-reflect's storage.MemoizedFunctionToNullable), made by
 * ValueFactory.createCacheWithLoader.
 */
public interface Transformer2<P, R> extends Callback1<P, R> {
}
