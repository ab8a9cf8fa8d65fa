package unnamed;

/**
 * Turns an object into an iterable of its elements, or of its keys.
 */
public interface IterableSource {
    Iterable toIterable(Object object);

    Iterable toKeyedIterable(Object object);
}
