/*
 * A key-filtered view of a ListMultimap: AbstractFilteredMultimap applies keyPredicate, and these
 * overrides only narrow its returned collections to List, relying on the superclass returning
 * lists from the ListMultimap it was given.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.List;

@GwtCompatible
public final class FilteredKeyListMultimap<K, V> extends AbstractFilteredMultimap<K, V>
    implements ListMultimap<K, V> {
  public FilteredKeyListMultimap(ListMultimap<K, V> unfiltered, Predicate3<? super K> keyPredicate) {
    super(unfiltered, keyPredicate);
  }

  @Override
  public ListMultimap<K, V> delegate() {
    return (ListMultimap<K, V>) super.delegate();
  }

  @Override
  public List<V> get(K key) {
    return (List<V>) super.get(key);
  }

  @Override
  public List<V> removeAll(Object key) {
    return (List<V>) super.removeAll(key);
  }

  @Override
  public List<V> replaceValues(K key, Iterable<? extends V> values) {
    return (List<V>) super.replaceValues(key, values);
  }
}
