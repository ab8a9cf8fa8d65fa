package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** The two thread helpers of Guava's MoreExecutors that DelegatingService uses (package-private in the served Guava). */
public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    /** An executor that runs each task on the given one with its thread renamed to the supplied name meanwhile. */
    public static Executor renamingDecorator(final Executor executor, final Supplier<String> nameSupplier) {
        return command -> executor.execute(Callables.withThreadName(command, nameSupplier));
    }

    /** A new (not started) platform thread with the given name. */
    public static Thread newThread(String name, Runnable runnable) {
        Thread thread = MoreExecutors.platformThreadFactory().newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
