/*
 * Wraps a Guava ListenableFuture as a ChainableFuture by passing addListener, cancel, both get
 * variants and the status checks straight to the wrapped instance. It holds no state of its own.
 * Cancelling through the wrapper therefore cancels the underlying future, and results, completion
 * and listener timing all follow the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implementation of a {@link ChainableFuture} that forwards all calls to
 * another future.
 */
@GwtCompatible
public final class ForwardingFuture<V> extends ChainableFuture<V> {
    private final ListenableFuture<V> delegate;

    public ForwardingFuture(ListenableFuture<V> delegate) {
        // checkNotNull throws NullPointerException here, so a null delegate fails at construction
        // rather than on the first forwarded call.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get(long time, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(time, unit);
    }
}
