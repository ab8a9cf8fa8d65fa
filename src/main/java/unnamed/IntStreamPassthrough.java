/*
 * A stateless function shared through INSTANCE; any argument that is not an IntStream fails the
 * cast with ClassCastException, and the same stream object is returned.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.IntStream;

/**
 * 将 IntStream 交给 StreamHelper 处理后原样返回。
 */
public final class IntStreamPassthrough implements Function {

  public static final IntStreamPassthrough INSTANCE = new IntStreamPassthrough();

  @Override
  public final Object apply(Object t) {
    IntStream i = (IntStream) t;
    StreamHelper.accept(i);
    return i;
  }
}
