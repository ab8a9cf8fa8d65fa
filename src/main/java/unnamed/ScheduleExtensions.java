/*
 * Static helpers that forward scheduling calls unchanged to a ScheduledTaskExecutor and return its
 * ScheduledFuture. They add no checks or defaults, so the executor alone decides how delays,
 * periods and units are handled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleExtensions {
    public static ScheduledFuture schedule(ScheduledTaskExecutor scheduler, final Runnable command, final long delay, final TimeUnit unit) {
        return scheduler.schedule(command, delay, unit);
    }

    public static ScheduledFuture scheduleCallable(ScheduledTaskExecutor scheduler, final Callable callable, final long delay, final TimeUnit unit) {
        return scheduler.schedule(callable, delay, unit);
    }

    public static ScheduledFuture scheduleAtFixedRate(ScheduledTaskExecutor scheduler, final Runnable command, final long initialDelay, final long period, final TimeUnit unit) {
        return scheduler.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public static ScheduledFuture scheduleWithFixedDelay(ScheduledTaskExecutor scheduler, final Runnable command, final long initialDelay, final long delay, final TimeUnit unit) {
        return scheduler.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
