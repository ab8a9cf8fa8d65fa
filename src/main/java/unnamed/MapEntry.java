package unnamed;

/** An immutable key/value pair of the persistent map copy (HashPMap; pcollections' MapEntry). */
public final class MapEntry<K, V> {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
