package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingObject;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * [Future] implementation that forwards all calls to another [Future].
 * <p>
 * The [simple forwarding future](ForwardingFuture2.SimpleForwardingFuture)
 * class can be used when no additional customization of the forwarding aspect
 * is required.
 *
 * @param <V> The result type returned by this [Future]'s [get] method
 */
@GwtCompatible
@CanIgnoreReturnValue
public abstract class ForwardingFuture2<V> extends ForwardingObject
        implements
            Future<V> {

    @Override
    public abstract Future<? extends V> delegate();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate().cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate().isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate().isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate().get();
    }

    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().get(timeout, unit);
    }

    /**
     * A simplified version of ForwardingFuture2 where subclasses can pass in
     * an already constructed [Future] as the delegate.
     *
     * @param <V> The result type returned by this [Future]'s [get] method
     */
    public abstract static class SimpleForwardingFuture<V>
            extends
                ForwardingFuture2<V> {
        private final Future<V> delegateFuture;

        public SimpleForwardingFuture(Future<V> delegate) {
            this.delegateFuture = Preconditions.checkNotNull(delegate);
        }

        @Override
        public final Future<V> delegate() {
            return delegateFuture;
        }
    }
}
