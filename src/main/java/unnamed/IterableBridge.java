/*
 * Static pass-throughs that return whatever the given IterableSource produces for the object.
 */
package unnamed;

public final class IterableBridge {

    public static Iterable getIterable(IterableSource source,
            Object object) {
        return source.toIterable(object);
    }

    public static Iterable getKeyedIterable(IterableSource source, Object object) {
        return source.toKeyedIterable(object);
    }
}
