/*
 * Runs work on the wrapped ExecutorService while the calling thread waits at most the given
 * timeout, cancelling the task with an interrupt when the wait times out or, in the interruptible
 * variants, when the caller is interrupted. The run and call methods each submit one task and then
 * translate an ExecutionException: run methods rethrow the cause unchecked, while call methods
 * wrap it according to its type. newProxyWithTimeout instead returns a dynamic proxy whose handler
 * turns each interface call into a Callable and routes it through invokeCallWithTimeout to
 * callWithOptionalInterrupt. That path rethrows the target's own exception and reports a timeout
 * as UncheckedTimeoutException. Only proxy methods that declare InterruptedException wait
 * interruptibly there.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ObjectArrays;
import com.google.common.util.concurrent.Uninterruptibles;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implementation of {@link TimedExecutor} that runs tasks on an {@link ExecutorService}
 * and cancels them when they exceed the given time limit.
 */
@Beta
@GwtIncompatible
public final class TimeLimitedExecutor implements TimedExecutor {

    /**
     * Every task runs on this executor; the calling thread only waits on the returned Future.
     */
    private final ExecutorService executor;

    /**
     * Constructs a TimeLimitedExecutor that submits tasks to the given executor.
     *
     * @param executor The {@link ExecutorService} on which tasks will be
     *                 spawned.
     */
    private TimeLimitedExecutor(ExecutorService executor) {
        // A null executor is rejected here, so later submit calls cannot fail with a
        // NullPointerException.
        this.executor = Preconditions.checkNotNull(executor);
    }

    /**
     * Constructs a {@code TimeLimitedExecutor} with the given controlling {@code executor}.
     */
    public static TimeLimitedExecutor create(ExecutorService executor) {
        return new TimeLimitedExecutor(executor);
    }

    /**
     * Checks that the input time is a positive number.
     */
    private static void checkTimeout(long munt) {
        // Zero or a negative value fails with IllegalArgumentException; for example 0 gives the
        // message "timeout must be positive: 0".
        Preconditions.checkArgument(munt > 0, "timeout must be positive: %s", munt);
    }


    /**
     * Returns true if the method declares to throw an {@link InterruptedException}.
     */
    private static boolean declaresInterruptedException(Method method) {
        // Matching is by identity with InterruptedException, so a method that declares only
        // Exception or Throwable is not counted as interruptible.
        for (Class<?> exceptionType : method.getExceptionTypes()) {
            if (exceptionType == InterruptedException.class) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the set of methods that declare to throw {@link InterruptedException}.
     */
    private static Set<Method> getInterruptibleMethods(Class<?> interfaceType) {
        Set<Method> result = Sets.newHashSet();
        // getMethods returns the public methods of the interface, including those inherited from
        // super-interfaces, so inherited interruptible methods are found too.
        for (Method method : interfaceType.getMethods()) {
            if (declaresInterruptedException(method)) {
                result.add(method);
            }
        }
        return result;
    }

    /**
     * Propagates the cause of the execution exception.
     * The cause's stack trace is combined with the execution exception's stack trace
     * if {@code combineStackTrace} is set.
     */
    private static Exception propagateException(Exception execution, boolean combineStackTrace) throws Exception {
        // Never returns normally; callers write "throw propagateException(...)" only so the
        // compiler sees the path end.
        Throwable cause = execution.getCause();
        if (cause == null) {
            // With no cause there is nothing to unwrap, so the wrapper itself is rethrown.
            throw execution;
        } else {
            if (combineStackTrace) {
                // The cause's frames come first and the wrapper's follow, so one trace shows both
                // where the task failed and where the caller waited; the cause's trace is changed
                // in place.
                StackTraceElement[] combined = ObjectArrays.concat(
                        cause.getStackTrace(), execution.getStackTrace(), StackTraceElement.class);
                cause.setStackTrace(combined);
            }
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Reached only for a Throwable that is neither an Exception nor an Error, which keeps
            // its wrapper.
            throw execution;
        }
    }

    /**
     * Public entry used by the proxy's Callable, which passes false so the target's trace is left
     * unchanged at that stage.
     */
    public static Exception unwrapException(Exception execution, boolean combineStackTrace) throws Exception {
        return propagateException(execution, combineStackTrace);
    }

    private static <T> T newProxy(final Class<T> interfaceType, InvocationHandler handler) {
        // The proxy is defined in the interface's own class loader and implements only that
        // interface; the cast checks the result against the requested type.
        Object object = Proxy.newProxyInstance(interfaceType.getClassLoader(), new Class[]{interfaceType}, handler);
        return interfaceType.cast(object);
    }

    /**
     * Throws the given non-null {@code Throwable} wrapped in an exception whose
     * type depends upon whether it is an {@code Error}, a {@code RuntimeException} or neither.
     */
    private void wrapExecutionException(Throwable t) throws ExecutionException {
        if (t instanceof Error) {
            throw new ExecutionError((Error) t);
        } else if (t instanceof RuntimeException) {
            throw new UncheckedExecutionException(t);
        } else {
            throw new ExecutionException(t);
        }
    }

    /**
     * Always throws: an Error becomes ExecutionError and anything else, checked or not, becomes
     * UncheckedExecutionException, since the run methods do not declare ExecutionException.
     */
    private void wrapUncheckedException(Throwable t) {
        if (t instanceof Error) {
            throw new ExecutionError((Error) t);
        } else {
            throw new UncheckedExecutionException(t);
        }
    }

    @Override
    public void runWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit)
            throws TimeoutException, InterruptedException {
        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(timeUnit);
        checkTimeout(timeout);

        // If the task takes 5 seconds and the limit is 2 seconds, get throws TimeoutException
        // after about 2 seconds, and cancel(true) interrupts the worker; whether the task then
        // stops depends on how it reacts to the interrupt.
        Future<?> future = executor.submit(runnable);

        try {
            future.get(timeout, timeUnit);
        } catch (InterruptedException | TimeoutException e) {
            // The task is cancelled before rethrowing, so a caller that gave up does not leave it
            // running without an interrupt.
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapUncheckedException(e.getCause());
            // Never reached because wrapUncheckedException always throws; it only ends the path
            // for the compiler.
            throw new AssertionError();
        }
    }

    @Override
    public <T> T newProxyWithTimeout(T target, Class<T> interfaceType, long timeout, TimeUnit timeUnit) {
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(interfaceType);
        Preconditions.checkNotNull(timeUnit);
        checkTimeout(timeout);
        Preconditions.checkArgument(interfaceType.isInterface(), "interfaceType must be an interface type");

        // Worked out once per proxy, not on every call.
        final Set<Method> interruptibleMethods = getInterruptibleMethods(interfaceType);

        // Calls to equals, hashCode and toString on the proxy also arrive here and run on the
        // executor under the same limit.
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object obj, final Method method, final Object[] args) throws Throwable {
                Callable<Object> callable = new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        try {
                            // Reflection wraps anything the target throws in
                            // InvocationTargetException; unwrapping it lets the proxy's caller see
                            // the target's own exception.
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw unwrapException(e, false);
                        }
                    }
                };

                // Each proxied call submits a fresh task, and waits interruptibly only when the
                // method declares InterruptedException.
                return invokeCallWithTimeout(TimeLimitedExecutor.this,callable, timeout, timeUnit, interruptibleMethods.contains(method));
            }
        };
        return newProxy(interfaceType, handler);
    }

    /**
     * Static bridge that lets the anonymous handler reach the private instance method.
     */
    public static Object invokeCallWithTimeout(TimeLimitedExecutor executor, Callable<Object> callable, long timeout, TimeUnit timeUnit, boolean b) throws Exception {
        return executor.callWithOptionalInterrupt(callable, timeout, timeUnit, b);
    }

    private <T> T callWithOptionalInterrupt(Callable<T> callable, long timeout,
                                            TimeUnit unit, boolean interruptible) throws Exception {

        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(unit);
        checkTimeout(timeout);

        Future<T> future = executor.submit(callable);

        try {
            if (interruptible) {
                return future.get(timeout, unit);
            } else {
                // getUninterruptibly keeps waiting through interrupts and restores the thread's
                // interrupt status afterwards, so a method that cannot declare
                // InterruptedException is never cut short by one.
                return Uninterruptibles.getUninterruptibly(future, timeout, unit);
            }

        } catch (InterruptedException e) {
            // Only the interruptible branch can get here; the task is cancelled before the
            // interrupt is passed on.
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            // Rethrows the task's own exception with the wait site's frames appended to its trace.
            throw propagateException(e, true);
        } catch (TimeoutException e) {
            future.cancel(true);
            // Wrapped as unchecked because an arbitrary interface method may not declare
            // TimeoutException.
            throw new UncheckedTimeoutException(e);
        }
    }

    @Override
    @CanIgnoreReturnValue
    public <T> T callWithTimeout(Callable<T> callable, long timeout, TimeUnit timeUnit)
            throws TimeoutException, ExecutionException {

        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeUnit);
        checkTimeout(timeout);

        final Future<T> future = executor.submit(callable);

        try {
            // The wait ignores interrupts, which is why no InterruptedException is caught here.
            return Uninterruptibles.getUninterruptibly(future, timeout, timeUnit);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            // Always throws, choosing ExecutionError, UncheckedExecutionException or
            // ExecutionException by the cause's type; the AssertionError below only ends the path
            // for the compiler.
            wrapExecutionException(e.getCause());
            throw new AssertionError();
        }
    }

    @Override
    @CanIgnoreReturnValue
    public <T> T callWithTimeoutInterruptible(Callable<T> callable, long timeout, TimeUnit timeUnit)
            throws TimeoutException, InterruptedException, ExecutionException {

        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeUnit);
        checkTimeout(timeout);

        final Future<T> future = executor.submit(callable);

        try {
            // An interrupt of the waiting thread ends the wait and cancels the task, as does the
            // timeout.
            return future.get(timeout, timeUnit);
        } catch (InterruptedException | TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapExecutionException(e.getCause());
            throw new AssertionError();
        }
    }

    @Override
    public void runUninterruptiblyWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit)
            throws TimeoutException {

        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(timeUnit);
        checkTimeout(timeout);

        final Future<?> future = executor.submit(runnable);

        try {
            // Neither interrupts nor the task's result matter here; only completion, timeout or
            // failure change what happens next.
            Uninterruptibles.getUninterruptibly(future, timeout, timeUnit);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            // A task failure comes back unchecked because Runnable work declares no checked
            // exceptions for the caller.
            wrapUncheckedException(e.getCause());
            throw new AssertionError();
        }
    }
}
