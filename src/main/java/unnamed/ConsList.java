package unnamed;

/** Persistent singly linked list (pcollections' ConsPStack) for HashPMap's buckets. */
public final class ConsList<E> {
    private static final ConsList<Object> EMPTY = new ConsList<>();

    public final E first;
    public final ConsList<E> rest;
    private final int size;

    private ConsList() {
        this.first = null;
        this.rest = null;
        this.size = 0;
    }

    private ConsList(E first, ConsList<E> rest) {
        this.first = first;
        this.rest = rest;
        this.size = rest.size + 1;
    }

    @SuppressWarnings("unchecked")
    public static <E> ConsList<E> empty() {
        return (ConsList<E>) EMPTY;
    }

    public int size() {
        return size;
    }

    public ConsList<E> prepend(E e) {
        return new ConsList<>(e, this);
    }

    public ConsList<E> removeAt(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index: " + index + "; size: " + size);
        if (index == 0) return rest;
        return rest.removeAt(index - 1).prepend(first);
    }
}
