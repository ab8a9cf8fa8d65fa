package unnamed;

import com.google.common.collect.Multimap;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

@GwtCompatible
public interface SetMultimap<K, V> extends Multimap<K, V> {
    @Override
    @CanIgnoreReturnValue
    Collection removeAll(Object key);

    @Override
    @CanIgnoreReturnValue
    Collection replaceValues(Object key, Iterable values);

    @CanIgnoreReturnValue
    Set<V> removeAll_2(Object key);

    @CanIgnoreReturnValue
    Set<V> replaceValues_2(K key, Iterable<? extends V> values);

    Set<Map.Entry<K, V>> entries_2();

    @Override
    Collection entries();

    @Override
    Collection get(Object key);

    Set<V> get_2(K key);

    @Override
    Map<K, Collection<V>> asMap();

    @Override
    boolean equals(Object object);
}
