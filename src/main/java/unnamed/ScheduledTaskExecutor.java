/*
 * Combines ScheduledExecutorService with Guava's ListeningExecutorService and narrows each
 * scheduling method to return a ListenableScheduledFuture. Callers can therefore attach completion
 * listeners to delayed and periodic tasks instead of blocking on get.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableScheduledFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Beta
@GwtIncompatible
public interface ScheduledTaskExecutor extends ScheduledExecutorService, ListeningExecutorService {
    public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit);
    public <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit);
    /**
     * Fixed rate measures each period from the start of the previous run. Fixed delay, below,
     * measures from the end of the previous run.
     */
    public ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);
    public ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);

}
