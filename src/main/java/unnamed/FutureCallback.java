/*
 * Receives either the result or the Throwable that ended an asynchronous computation.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public interface FutureCallback<V> {

    void onSuccess(V result);

    void onFailure(Throwable t);
}
