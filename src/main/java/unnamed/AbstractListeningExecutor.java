/*
 * Adapts AbstractExecutorService so that every submit call hands back a Guava ListenableFuture.
 * The JDK base class builds each task through the two final newTaskFor overrides, which create
 * TrustedListenableFutureTask objects. The submitListenable methods call the base submit and cast
 * its result, and the plain submit overloads just forward to them. Subclasses still supply execute
 * and the shutdown methods.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.TrustedListenableFutureTask;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

/**
 * Abstract executor service whose {@code submit} methods return {@link ListenableFuture}
 * instances, built from trusted listenable future tasks.
 */
@Beta
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class AbstractListeningExecutor extends AbstractExecutorService implements
    ListeningExecutorService {

    /**
     * Final so that subclasses cannot swap in another task type, because the casts in
     * submitListenable depend on every task being a ListenableFuture.
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return TrustedListenableFutureTask.create(runnable, value);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return submitListenable(task);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return TrustedListenableFutureTask.create(callable);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return submitListenable(task, result);
    }

    @Override
    public Future submit(Callable callable) {
        return submitListenable(callable);
    }

    /**
     * The cast holds because AbstractExecutorService.submit wraps the runnable with newTaskFor,
     * which here yields a ListenableFuture.
     */
    @Override
    public ListenableFuture<?> submitListenable(Runnable runnable) {
        return (ListenableFuture<?>) super.submit(runnable);
    }

    @Override
    public <T> ListenableFuture<T> submitListenable(Runnable runnable, T result) {
        return (ListenableFuture<T>) super.submit(runnable, result);
    }

    @Override
    public <T> ListenableFuture<T> submitListenable(Callable<T> callable) {
        return (ListenableFuture<T>) super.submit(callable);
    }

}
