package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ScheduledFuture;

/**
 * 扩展 {@link ScheduledFuture} 来接受监听器
 */
@Beta
@GwtCompatible
public interface ListenableScheduledFuture<V>
        extends ScheduledFuture<V>, ListenableFuture<V> {
}
