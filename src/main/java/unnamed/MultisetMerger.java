package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator {
  public static final MultisetMerger INSTANCE = new MultisetMerger();

  @Override
  public final Object apply(Object left, Object right) {
    CountingCollection merged = (CountingCollection) left;
    ImmutableSortedMultiset.OooOOOO(merged, (CountingCollection) right);
    return merged;
  }
}
