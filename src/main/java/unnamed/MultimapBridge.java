/*
 * Static helpers that forward raw-typed calls to a SetMultimap's numbered entries, get, removeAll
 * and replaceValues methods and return their collections as given.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class MultimapBridge {

  public static Collection entries(SetMultimap multimap) {
    return multimap.entries_2();
  }

  public static Collection get(SetMultimap multimap, Object key) {
    return multimap.get_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection removeAll(SetMultimap multimap, Object key) {
    return multimap.removeAll_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection replaceValues(
      SetMultimap multimap,
      Object key,
      Iterable values) {
    return multimap.replaceValues_2(key, values);
  }
}
