/*
 * Set-typed view of a multimap filtered by a key predicate. AbstractFilteredMultimap does the
 * filtering, and this class narrows its results to Set. The constructor takes a SetMultimap, and
 * each override casts the superclass result to a Set. Those casts depend on the wrapped multimap
 * handing out sets.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@GwtCompatible
public final class FilteredSetMultimap<K, V> extends AbstractFilteredMultimap<K, V> implements SetFilteredMultimap<K, V> {
    public FilteredSetMultimap(SetMultimap<K, V> multimap, Predicate3<? super K> keyPredicate) {
        super(multimap, keyPredicate);
    }

    @Override
    public SetMultimap<K, V> getUnfilteredSetMultimap() {
        return (SetMultimap<K, V>) unfiltered;
    }

    @Override
    public Set<V> replaceValues(K key, Iterable<? extends V> iterable) {
        return (Set<V>) super.replaceValues(key, iterable);
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        // Entries are built as an EntrySet, so equality and hashing of the entry view follow Set
        // rules.
        return new FilteredSetMultimap.EntrySet();
    }

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    @Override
    public Set<V> get(K key) {
        return (Set<V>) super.get(key);
    }

    @Override
    public Set<V> removeAll(Object key) {
        return (Set<V>) super.removeAll(key);
    }

    public class EntrySet extends AbstractFilteredMultimap<K, V>.Entries implements Set<Map.Entry<K, V>> {
        public EntrySet() {
            super();
        }

        @Override
        public boolean equals(Object object) {
            // Copies the entries into a new HashSet on every call, so equals and hashCode cost
            // time linear in the entry count. They then agree with any other Set holding the same
            // entries.
            return new HashSet<>(this).equals(object);
        }

        @Override
        public int hashCode() {
            return new HashSet<>(this).hashCode();
        }
    }
}
