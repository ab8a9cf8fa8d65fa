/*
 * Builds a ThreadFactory that lets another factory create each thread and then applies only the
 * settings that were given: a name from a format string and a counter, the daemon flag, the
 * priority and an uncaught-exception handler. build() copies the current settings, so later
 * builder calls do not change a factory already built. With the format worker-%d the threads are
 * named worker-0, worker-1 and so on.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

@GwtIncompatible
@CanIgnoreReturnValue
public final class NamedThreadFactoryBuilder {
    /**
     * A null value in any of these fields means the backing factory's own setting is kept.
     */
    private String nameFormat = null;
    private Boolean daemon = null;
    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory backingFactory = null;

    public static String format(String format, Object[] args) {
        return formatName(format, args);
    }

    private static ThreadFactory buildThreadFactory(NamedThreadFactoryBuilder builder) {
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        // Executors.defaultThreadFactory is used when no backing factory was given.
        final ThreadFactory backingFactory =
                builder.backingFactory == null ? Executors.defaultThreadFactory() : builder.backingFactory;
        // Each built factory has its own counter starting at 0; none is made when names are not
        // formatted.
        final AtomicLong count = nameFormat != null ? new AtomicLong(0L) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingFactory.newThread(runnable);
                if (nameFormat != null) {
                    // getAndIncrement gives each thread a distinct number even when threads are
                    // made concurrently.
                    thread.setName(NamedThreadFactoryBuilder.format(nameFormat, new Object[]{count.getAndIncrement()}));
                }

                if (daemon != null) {
                    thread.setDaemon(daemon.booleanValue());
                }

                if (priority != null) {
                    thread.setPriority(priority.intValue());
                }

                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }

                return thread;
            }
        };
    }

    private static String formatName(String str, Object... obj) {
        // Locale.ROOT keeps the numbers in names free of locale-specific digits or grouping.
        String format = String.format(Locale.ROOT, str, obj);
        return format;
    }

    public NamedThreadFactoryBuilder setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        // A null handler is rejected here at once rather than when threads are made.
        this.uncaughtExceptionHandler = Preconditions.checkNotNull(uncaughtExceptionHandler);
        return this;
    }

    @CheckReturnValue
    public ThreadFactory build() {
        return buildThreadFactory(this);
    }

    public NamedThreadFactoryBuilder setNameFormat(String nameFormat) {
        // 预先格式化一次以校验格式串
        formatName(nameFormat, 0);
        this.nameFormat = nameFormat;
        return this;
    }

    public NamedThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public NamedThreadFactoryBuilder setPriority(int priority) {
        // The accepted range 1 to 10 matches Thread.MIN_PRIORITY and Thread.MAX_PRIORITY; e.g. 0
        // or 11 throws IllegalArgumentException.
        Preconditions.checkArgument(priority >= 1, "Thread priority (%s) must be >= %s", priority, 1);
        Preconditions.checkArgument(priority <= 10, "Thread priority (%s) must be <= %s", priority, 10);
        this.priority = priority;
        return this;
    }

    public NamedThreadFactoryBuilder setThreadFactory(ThreadFactory threadFactory) {
        this.backingFactory = Preconditions.checkNotNull(threadFactory);
        return this;
    }
}
