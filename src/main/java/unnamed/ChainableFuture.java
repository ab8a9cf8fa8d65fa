/*
 * Gives futures a chainable form: each method passes this future to a static helper in Guava's
 * Futures and casts the result back to ChainableFuture, so recovery, transformation, callbacks and
 * timeouts read as method calls. fromFuture adapts any ObservableFuture into this type, and
 * BaseFuture fixes the core future operations for its subclasses.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Partially;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Beta
@GwtCompatible(emulated = true)
public abstract class ChainableFuture<V> extends FutureBase<V> {
    /**
     * Every override is final and only forwards to the superclass, so subclasses cannot change how
     * get, cancel, completion checks or listeners behave.
     */
    public static abstract class BaseFuture<V> extends ChainableFuture<V> implements AbstractFuture.Trusted<V> {
        @Override
        @CanIgnoreReturnValue
        public final V get() throws InterruptedException, ExecutionException {
            return super.get();
        }

        @Override
        @CanIgnoreReturnValue
        public final V get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return super.get(timeout, unit);
        }

        @Override
        public final boolean isDone() {
            return super.isDone();
        }

        @Override
        public final boolean isCancelled() {
            return super.isCancelled();
        }

        @Override
        public final void addListener(Runnable listener, Executor executor) {
            super.addListener(listener, executor);
        }

        @Override
        @CanIgnoreReturnValue
        public final boolean cancel(boolean mayInterruptIfRunning) {
            return super.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * An argument that is already a ChainableFuture comes back as the same object; anything else
     * is wrapped in a DelegatingChainableFuture, so wrappers are not stacked.
     */
    public static <V> ChainableFuture<V> fromFuture(ObservableFuture<V> future) {
        return (future instanceof ChainableFuture)
                ? (ChainableFuture<V>) future
                : new DelegatingChainableFuture<V>(future);
    }

    @Partially.GwtIncompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> ChainableFuture<V> catching(
            Class<X> exceptionType, MappingFunction<? super X, ? extends V> function, Executor executor) {
        // Futures.catching replaces a failure whose cause is an instance of exceptionType with the
        // function's result, computed on executor; other failures and successful values pass
        // through unchanged.
        return (ChainableFuture<V>) Futures.catching(
                this, exceptionType, function, executor);
    }

    @Partially.GwtIncompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> ChainableFuture<V> catchingAsync(
            Class<X> exceptionType, AsyncMappingFunction<? super X, ? extends V> function, Executor executor) {
        // Like catching, but the function returns a future, and that future's outcome becomes the
        // result.
        return (ChainableFuture<V>) Futures.catchingAsync(
                this, exceptionType, function, executor);
    }



    public final void addCallback(ResultCallback<? super V> callback, Executor executor) {
        // The callback hears of success or failure on executor once this future completes.
        Futures.addCallback(this, callback, executor);
    }

    public final <T> ChainableFuture<T> transformAsync(AsyncMappingFunction<? super V, T> function, Executor executor) {
        return (ChainableFuture<T>) Futures.transformAsync(this, function, executor);
    }

    public final <T> ChainableFuture<T> transform(
            MappingFunction<? super V, T> function, Executor executor) {
        return (ChainableFuture<T>) Futures.transform(this, function, executor);
    }

    @GwtIncompatible
    public final ChainableFuture<V> withTimeout(long time,
                                                TimeUnit unit,
                                                ScheduledExecutorService scheduledExecutor) {
        // If this future has not finished within time in unit, the returned future fails with a
        // TimeoutException; scheduledExecutor runs the timer.
        return (ChainableFuture<V>) Futures.withTimeout(this, time, unit, scheduledExecutor);
    }
}
