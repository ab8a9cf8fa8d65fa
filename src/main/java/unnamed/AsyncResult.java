package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future whose getters throw a checked exception of type X (Guava's CheckedFuture, gone from the served Guava). */
public interface AsyncResult<V, X extends Exception> extends ListenableFuture<V> {
    V checkedGet() throws X;

    V checkedGet(long timeout, TimeUnit unit) throws TimeoutException, X;
}
