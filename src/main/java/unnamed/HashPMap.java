/*
 * Immutable hash map: plus and minus build a new HashPMap, whose fields are all final, instead of
 * changing this one. Entries are grouped by key hashCode into ImmutableSparseArray slots, and each
 * slot is a ConsList of MapEntry matched by equals. Only the touched bucket is rebuilt, and the
 * entry count is carried forward instead of recounted.
 */
package unnamed;


import org.jetbrains.annotations.NotNull;

public final class HashPMap<K, V> {

    /**
     * One shared empty instance, cast by empty to whatever key and value types are requested.
     */
    private static final HashPMap<Object, Object> EMPTY = new HashPMap<>(ImmutableSparseArray.empty(), 0);

    private final ImmutableSparseArray<ConsList<MapEntry<K, V>>> table;
    private final int size;

    private HashPMap(ImmutableSparseArray<ConsList<MapEntry<K, V>>> table, int entryCount) {
        this.table = table;
        this.size = entryCount;
    }

    @NotNull
    public static <K, V> HashPMap<K, V> empty() {
        @SuppressWarnings("unchecked") HashPMap<K, V> result = (HashPMap<K, V>) EMPTY;

        if (result == null) {
            reportNull(0);
        }

        return result;
    }

    /**
     * Returns the zero-based position of the first entry whose key equals the given one, or -1 if
     * none does.
     */
    private static <K, V> int indexOf(ConsList<MapEntry<K, V>> bucket, Object key) {
        int i = 0;
        while (bucket != null && bucket.size() > 0) {
            MapEntry<K, V> currentEntry = bucket.first;
            if (currentEntry.key.equals(key)) {
                return i;
            }
            bucket = bucket.rest;
            i++;
        }
        return -1;
    }

    private ConsList<MapEntry<K, V>> getBucket(int keyHash) {
        ConsList<MapEntry<K, V>> result = table.get(keyHash);

        // A missing slot becomes an empty list, so callers never null-check the bucket.
        return result == null ? ConsList.empty() : result;
    }

    public int size() {
        return size;
    }

    public boolean containsKey(Object key) {
        // A null key throws NullPointerException from hashCode here, as it does in get, minus and
        // plus.
        return indexOf(getBucket(key.hashCode()), key) != -1;
    }

    public V get(Object key) {
        ConsList<MapEntry<K, V>> bucket = getBucket(key.hashCode());
        while (bucket != null && bucket.size() > 0) {
            MapEntry<K, V> currentEntry = bucket.first;
            if (currentEntry.key.equals(key)) {
                return currentEntry.value;
            }
            bucket = bucket.rest;
        }
        return null;
    }

    @NotNull
    public HashPMap<K, V> minus(Object key) {
        ConsList<MapEntry<K, V>> bucket = getBucket(key.hashCode());
        int i = indexOf(bucket, key);
        if (i == -1) return this;

        bucket = bucket.removeAt(i);

        // An emptied bucket is removed from the table rather than kept as an empty slot.
        if (bucket.size() == 0) {
            return new HashPMap<>(table.remove(key.hashCode()), size - 1);
        } else {
            return new HashPMap<>(table.put(key.hashCode(), bucket), size - 1);
        }
    }

    @NotNull
    public HashPMap<K, V> plus(K key, V value) {
        ConsList<MapEntry<K, V>> bucket = getBucket(key.hashCode());
        // The new count is size - bucketSize + new bucket size: size 5 with a two-entry bucket
        // gives 5 - 2 + 2 = 5 when the key is replaced, and 5 - 2 + 3 = 6 when the key is new.
        int bucketSize = bucket.size();

        int i = indexOf(bucket, key);
        if (i != -1) {
            bucket = bucket.removeAt(i);
        }

        bucket = bucket.prepend(new MapEntry<>(key, value));

        return new HashPMap<>(table.put(key.hashCode(), bucket), size - bucketSize + bucket.size());
    }

    private static void reportNull(int n) {
        Object[] args = new Object[2];
        args[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        //noinspection SwitchIntDef
        switch (n) {
            default:
                args[1] = "empty";
                break;
            case 1:
                args[1] = "minus";
                break;
        }

        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", args));
    }
}
