/*
 * Lets a subclass supply an AsyncResult through delegate() and forwards both checkedGet variants
 * to it, while ForwardingListenableFuture forwards the standard Future and listener calls. The
 * nested SimpleDelegatingFuture fixes that delegate at construction.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ForwardingListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards the checked getters to the future returned by {@link #delegate()}.
 */
@Deprecated
@Beta
@GwtIncompatible
public abstract class DelegatingFuture<V, X extends Exception> extends ForwardingListenableFuture<V> implements
        AsyncResult<V, X>
{

    @Override
    @CanIgnoreReturnValue
    public V checkedGet() throws X
    {
        return delegate().checkedGet();
    }

    @Override
    @CanIgnoreReturnValue
    public V checkedGet(long timeout, TimeUnit unit) throws TimeoutException, X
    {
        return delegate().checkedGet(timeout, unit);
    }

    /**
     * Narrowed to AsyncResult so checkedGet can be called on the delegate.
     */
    @Override
    public abstract AsyncResult<V, X> delegate();

    /**
     * Delegates to a fixed future passed to the constructor.
     */
    @Deprecated
    @Beta
    public abstract static class SimpleDelegatingFuture<V, X extends Exception> extends
            DelegatingFuture<V, X>
    {
        private final AsyncResult<V, X> future;

        public SimpleDelegatingFuture(AsyncResult<V, X> future)
        {
            // A null future fails here with NullPointerException, so delegate() never returns
            // null.
            this.future = Preconditions.checkNotNull(future);
        }

        @Override
        public final AsyncResult<V, X> delegate()
        {
            return future;
        }
    }

}
