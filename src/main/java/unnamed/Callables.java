/*
 * Static helpers that wrap tasks. Two wrappers rename the running thread while a Callable or
 * Runnable executes and restore the old name afterward. Another turns a Callable into an
 * AsyncCallable that submits it to a listening executor, and the last always returns one fixed
 * value. Renaming goes through trySetName, which reports success as a boolean instead of throwing.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;

@GwtCompatible(emulated = true)
public final class Callables {
  /**
   * The private constructor prevents instances of this static-only class.
   */
  private Callables() {}

  @GwtIncompatible
  private static boolean setNameSafely(String name, Thread thread) {
    try {
      thread.setName(name);
      return true;
    } catch (SecurityException e) {
      return false;
    }
  }

  @GwtIncompatible // concurrency
  public static <T> Callable<T> callableWithThreadName(final Callable<T> callable,
      final Supplier<String> nameSupplier) {
    // Null arguments fail when the wrapper is built, not later when it is called.
    Preconditions.checkNotNull(nameSupplier);
    Preconditions.checkNotNull(callable);
    return new Callable<T>() {
      @Override
      public T call() throws Exception {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        // The supplier is asked on every call, on the executing thread. The old name is put back
        // only if setting the new one worked, and the finally block restores it even when the
        // callable throws.
        boolean restoreName = trySetName(nameSupplier.get(), thread);
        try {
          return callable.call();
        } finally {
          if (restoreName) {
            trySetName(oldName, thread);
          }
        }
      }
    };
  }

  public static boolean trySetName(String threadName, Thread thread) {
    return setNameSafely(threadName, thread);
  }

  @GwtIncompatible
  public static Runnable withThreadName(final Runnable task,
      final Supplier<String> nameSupplier) {
    Preconditions.checkNotNull(nameSupplier);
    Preconditions.checkNotNull(task);

    return new Runnable() {
      @Override
      public void run() {
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        boolean restoreName = trySetName(nameSupplier.get(), currentThread);
        try {
          task.run();
        } finally {
          if (restoreName) {
            trySetName(oldName, currentThread);
          }
        }
      }
    };
  }

  @Beta
  @GwtIncompatible
  public static <T> AsyncCallable<T> wrapWithExecutor(final Callable<T> callable,
      final ListeningExecutorService executor) {
    Preconditions.checkNotNull(callable);
    Preconditions.checkNotNull(executor);
    // Each call submits the callable again and returns a new future; a rejection by the executor
    // propagates out of call.
    return new AsyncCallable<T>() {
      @Override
      public ListenableFuture<T> call() throws Exception {
        return executor.submit(callable);
      }
    };
  }

  /**
   * The same value, possibly null, is returned on every call.
   */
  public static <T> Callable<T> constantCallable(final T value) {
    return new Callable<T>() {
      @Override
      public T call() {
        return value;
      }
    };
  }
}
