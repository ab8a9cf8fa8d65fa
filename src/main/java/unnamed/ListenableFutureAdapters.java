package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ForwardingFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.common.util.concurrent.Uninterruptibles;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapters for listening to standard java {@link Future} instances
 *
 */
@Beta
@GwtIncompatible
public final class ListenableFutureAdapters {

  private ListenableFutureAdapters() {
    // utility only
  }

  /**
   * Returns the given {@link Future} if it already is a {@link ListenableFuture},
   * otherwise wraps it in a {@link ListenableFuture} whose listeners are notified
   * when the {@link Future} completes.
   */
  @SuppressWarnings("unchecked")
  public static <V> ListenableFuture<V> asListenableFuture(Future<V> originalFuture) {
    if (originalFuture instanceof ListenableFuture) {
      return (ListenableFuture<V>) originalFuture;
    } else {
      return new FutureAdapter<V>(originalFuture);
    }
  }

  /**
   * Like {@link #asListenableFuture(Future)}, but waits for the given
   * {@link Future} on the provided {@link Executor}.
   */
  @SuppressWarnings("unchecked")
  public static <V> ListenableFuture<V> listenOn(Future<V> originalFuture, Executor executor) {
    Preconditions.checkNotNull(executor);
    if (originalFuture instanceof ListenableFuture) {
      return (ListenableFuture<V>) originalFuture;
    } else {
      return new FutureAdapter<V>(originalFuture, executor);
    }
  }

  /**
   * ListenableFuture implementation which wraps a JDK {@link Future}
   *
   */
  public static class FutureAdapter<V> extends ForwardingFuture<V>
      implements ListenableFuture<V> {

    private static final ThreadFactory threadFactory = new ThreadFactoryBuilder()
        .setDaemon(true).
            setNameFormat("ListenableFutureAdapter-thread-%d")
        .build();

    private static final Executor defaultExecutor = Executors.newCachedThreadPool(threadFactory);

    private final CallbackQueue listeners = new CallbackQueue();
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final Future<V> delegateFuture;
    private final Executor listenerExecutor;

    public FutureAdapter(Future<V> delegate) {
      this(delegate, defaultExecutor);
    }

    public FutureAdapter(Future<V> delegate, Executor listenerExecutor) {
      this.delegateFuture = Preconditions.checkNotNull(delegate);
      this.listenerExecutor = Preconditions.checkNotNull(listenerExecutor);
    }

    @Override
    public Future<V> delegate() {
      return delegateFuture;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
      listeners.add(listener, executor);
      if (started.compareAndSet(false, true)) {
        if (delegateFuture.isDone()) {
          // Delegate is done so run the callbacks directly on the current thread.
          listeners.dispatch();
        } else {
          // Delegate is not done, so wait for it on the listener executor and run the callbacks
          // from there.
          listenerExecutor.execute(
              new Runnable() {
                @Override
                public void run() {
                  try {
                    Uninterruptibles.getUninterruptibly(delegateFuture);
                  } catch (Throwable t) {
                    // ignore it, the callbacks will pick it up.
                  }
                  listeners.dispatch();
                }
              });
        }
      }
    }
  }
}
