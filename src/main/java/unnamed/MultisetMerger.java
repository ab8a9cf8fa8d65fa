/*
 * Merges two Multisets by adding all of the right one's elements into the left, then returns the
 * mutated left set.
 */
package unnamed;

import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator {
  public static final MultisetMerger INSTANCE = new MultisetMerger();

  @Override
  public final Object apply(Object left, Object right) {
    Multiset merged = (Multiset) left;
    merged.addAll((Multiset) right);
    return merged;
  }
}
