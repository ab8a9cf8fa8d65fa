package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A {@link FutureTask} that also implements the {@link ListenableFuture} interface.
 */
@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {
  private final CallbackQueue listeners = new CallbackQueue();

  /**
   * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
   * Callable}.
   */
  public static <V> ListenableFutureTask<V> createFromCallable(Callable<V> callable) {
    return new ListenableFutureTask<V>(callable);
  }

  /**
   * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
   * Runnable}, and arrange that {@code get} will return the given result on successful completion.
   *
   * @param runnable the runnable task
   * @param result the result to return on successful completion. If you don't need a particular
   *     result, consider using constructions of the form:
   *     {@code ListenableFuture<?> f = ListenableFutureTask.createFromRunnable(runnable, null)}
   */
  public static <V> ListenableFutureTask<V> createFromRunnable(Runnable runnable,
      V result) {
    return new ListenableFutureTask<V>(runnable, result);
  }

  public ListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  public ListenableFutureTask(Runnable runnable, V result) {
    super(runnable, result);
  }

  @Override
  public void addListener(Runnable listener, Executor exec) {
    listeners.add(listener, exec);
  }

  @Override
  public void done() {
    listeners.dispatch();
  }
}
