/*
 * Wraps a map with a one-entry cache holding the entry most recently passed while iterating
 * keySet(), so a get for that key right afterwards skips the map lookup. Each put, remove and
 * clear empties the cache first, so it cannot return a value the map no longer holds. Cache hits
 * compare keys by reference, and a cached null value counts as a miss.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CachingMapWrapper<K, V> {

    private final Map<K, V> backingMap;

    /**
     * Set only by the keySet iterator and cleared by every write.
     */
    private transient Map.Entry<K, V> lastEntry;

    public CachingMapWrapper(Map<K, V> backingMap) {
        this.backingMap = Preconditions.checkNotNull(backingMap);
    }

    @CanIgnoreReturnValue
    public V put(K key, V value) {
        clearLastEntry();
        return backingMap.put(key, value);
    }

    public void clear() {
        clearLastEntry();
        backingMap.clear();
    }

    public void clearLastEntry() {
        lastEntry = null;
    }

    public V get(Object key) {
        V value = getCachedValue(key);
        // A null from the cache means either no hit or a null value, so both fall through to the
        // backing map.
        return (value != null) ? value : getFromMap(key);
    }

    public final boolean containsKey(Object key) {
        return getCachedValue(key) != null || backingMap.containsKey(key);
    }

    public V getCachedValue(Object key) {
        Map.Entry<K, V> entry = lastEntry;
        // Keys match only when they are the same object; an equal but distinct key misses and goes
        // to the map.
        if (entry != null && entry.getKey() == key) {
            return entry.getValue();
        }
        return null;
    }

    public final V getFromMap(Object key) {
        return backingMap.get(key);
    }

    @CanIgnoreReturnValue
    public V remove(Object key) {
        clearLastEntry();
        return backingMap.remove(key);
    }

    public final Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override
            public UnmodifiableIterator<K> iterator() {
                final Iterator<Map.Entry<K, V>> entryIterator = backingMap.entrySet().iterator();
                return new UnmodifiableIterator<K>() {
                    @Override
                    public boolean hasNext() {
                        return entryIterator.hasNext();
                    }

                    @Override
                    public K next() {
                        Map.Entry<K, V> entry = entryIterator.next();
                        // Each iteration step caches the entry just passed, so get on the key
                        // returned here is answered from the cache.
                        lastEntry = entry;
                        return entry.getKey();
                    }
                };
            }

            @Override
            public boolean contains(Object key) {
                // Membership goes through the wrapper so the cache is consulted;
                // UnmodifiableIterator rejects remove().
                return containsKey(key);
            }

            @Override
            public int size() {
                return backingMap.size();
            }
        };
    }
}
