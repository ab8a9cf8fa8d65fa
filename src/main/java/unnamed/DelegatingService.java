/*
 * Implements Guava's Service by forwarding every lifecycle call to an inner AbstractService,
 * ServiceCore, so subclasses supply only startUp and shutDown. startAsync and stopAsync make the
 * core call doStart or doStop. Each of these runs the subclass hook on the executor, wrapped by
 * ExecutorUtils.renamingDecorator with NameSupplier, and then reports notifyStarted or
 * notifyStopped, or notifyFailed on a throw. By default the executor starts a new thread for each
 * task. The lifecycle methods are final, so the state always comes from the delegate.
 */
package unnamed;

import com.google.common.base.Supplier;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.AbstractService;
import com.google.common.util.concurrent.Service;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Beta
@GwtIncompatible
public abstract class DelegatingService
        implements Service {
    /**
     * Evaluated at each use, so the name shows the state at that moment, for example "MyService
     * STARTING".
     */
    private final Supplier<String> threadNameSupplier = new NameSupplier();
    private final Service delegate;

    public abstract void startUp() throws Exception;

    public abstract void shutDown() throws Exception;

    public DelegatingService() {
        // ServiceCore is an inner class, so it must be built here, where the outer instance
        // exists.
        delegate = new ServiceCore();
    }

    // Runs startUp/shutDown on a thread named after this service and reports the outcome.
    public final class ServiceCore extends AbstractService {
        @Override
        public final void doStart() {
            ExecutorUtils.renamingDecorator(DelegatingService.this.getExecutor(), threadNameSupplier).execute(new Runnable(){
                @Override
                public void run() {
                    try {
                        DelegatingService.this.startUp();
                        // notifyStarted is reached only if startUp returns normally. Any
                        // Throwable, including an Error, goes to notifyFailed instead.
                        notifyStarted();
                    }
                    catch (Throwable throwable) {
                        notifyFailed(throwable);
                    }
                }
            });
        }

        @Override
        public final void doStop() {
            ExecutorUtils.renamingDecorator(DelegatingService.this.getExecutor(), threadNameSupplier).execute(new Runnable(){

                @Override
                public void run() {
                    try {
                        DelegatingService.this.shutDown();
                        // Same pattern for stopping: notifyStopped only after shutDown completes,
                        // otherwise notifyFailed with the cause.
                        notifyStopped();
                    }
                    catch (Throwable throwable) {
                        notifyFailed(throwable);
                    }
                }
            });
        }

        /**
         * The core's messages and exceptions name the outer service rather than the inner class.
         */
        public String toString() {
            return DelegatingService.this.toString();
        }

        private ServiceCore() {
        }
    }

    public final class NameSupplier
            implements Supplier<String> {
        @Override
        public String get() {
            return getServiceName() + " " + state();
        }

        private NameSupplier() {
        }
    }

    @Override
    @CanIgnoreReturnValue
    public final Service startAsync() {
        delegate.startAsync();
        // Returns the outer object rather than the delegate, so chained calls stay on this
        // service.
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public final Service stopAsync() {
        delegate.stopAsync();
        return this;
    }

    @Override
    public final boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public final Service.State state() {
        return delegate.state();
    }

    @Override
    public final void addListener(Service.Listener listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final Throwable failureCause() {
        return delegate.failureCause();
    }

    @Override
    public final void awaitRunning() {
        delegate.awaitRunning();
    }

    @Override
    public final void awaitRunning(long l, TimeUnit timeUnit) throws TimeoutException {
        delegate.awaitRunning(l, timeUnit);
    }

    @Override
    public final void awaitTerminated() {
        delegate.awaitTerminated();
    }

    @Override
    public final void awaitTerminated(long l, TimeUnit timeUnit) throws TimeoutException {
        delegate.awaitTerminated(l, timeUnit);
    }

    /**
     * Subclasses may override this. Class.getSimpleName returns an empty string for anonymous
     * subclasses.
     */
    public String getServiceName() {
        return getClass().getSimpleName();
    }

    public String toString() {
        return getServiceName() + " [" + state() + "]";
    }


    /**
     * Called afresh in every doStart and doStop, and each returned executor starts a new thread
     * per task. Subclasses can override it to supply a pooled executor.
     */
    public Executor getExecutor() {
        return new Executor(){

            @Override
            public void execute(Runnable runnable) {
                ExecutorUtils.newThread(threadNameSupplier.get(), runnable).start();
            }
        };
    }
}
