package unnamed;

/** Persistent int-keyed map (pcollections' IntTreePMap) over the AvlTreeMap copy, for HashPMap's table. */
public final class ImmutableSparseArray<V> {
    private static final ImmutableSparseArray<Object> EMPTY = new ImmutableSparseArray<>(AvlTreeMap.EMPTY);

    private final AvlTreeMap<V> root;

    private ImmutableSparseArray(AvlTreeMap<V> root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public static <V> ImmutableSparseArray<V> empty() {
        return (ImmutableSparseArray<V>) EMPTY;
    }

    private ImmutableSparseArray<V> withRoot(AvlTreeMap<V> newRoot) {
        return newRoot == root ? this : new ImmutableSparseArray<>(newRoot);
    }

    public V get(int key) {
        return root.get(key);
    }

    public ImmutableSparseArray<V> put(int key, V value) {
        return withRoot(root.put(key, value));
    }

    public ImmutableSparseArray<V> remove(int key) {
        return withRoot(root.remove(key));
    }
}
