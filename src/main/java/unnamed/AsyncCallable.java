package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

/**
 * Similar to {@link java.util.concurrent.Callable}, but an {@link
 * AsyncCallable} computes a value <i>asynchronously</i> and returns it as a future.
 */
@Beta
@FunctionalInterface
@GwtCompatible
public interface AsyncCallable<V> {
  /**
   * Computes a value, possibly asynchronously.
   *
   * @return a future whose result is the computed value
   * @throws Exception if unable to compute a result
   */
  ListenableFuture<V> call() throws Exception;
}
