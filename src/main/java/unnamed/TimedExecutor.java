package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The time limiter that TimeLimitedExecutor (the Guava SimpleTimeLimiter copy) implements, with the copy's member names. */
public interface TimedExecutor {
    <T> T newProxyWithTimeout(T target, Class<T> interfaceType, long timeout, TimeUnit timeUnit);

    <T> T callWithTimeout(Callable<T> callable, long timeout, TimeUnit timeUnit) throws TimeoutException, ExecutionException;

    <T> T callWithTimeoutInterruptible(Callable<T> callable, long timeout, TimeUnit timeUnit)
            throws TimeoutException, InterruptedException, ExecutionException;

    void runWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit) throws TimeoutException, InterruptedException;

    void runUninterruptiblyWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit) throws TimeoutException;
}
