package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class MultimapBridge {

  public static Collection entries(CollectionMultimap multimap) {
    return multimap.entries_2();
  }

  public static Collection get(CollectionMultimap multimap, Object key) {
    return multimap.get_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection removeAll(CollectionMultimap multimap, Object key) {
    return multimap.removeAll_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection replaceValues(
      CollectionMultimap multimap,
      Object key,
      Iterable values) {
    return multimap.replaceValues_2(key, values);
  }
}
