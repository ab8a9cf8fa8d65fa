package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The tests' waits on the test host's main looper and background threads, and an address where nothing listens. */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Runs the main looper, its clock {@code clockMillis} on each round (a round sleeps 10 ms), and lets the background
     * threads run until the condition holds, at most {@code millis}; returns whether it holds.
     */
    public static boolean waitFor(long millis, long clockMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            if (clockMillis > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** {@link #waitFor(long, long, BooleanSupplier)} with the main looper's clock standing still. */
    public static boolean waitFor(long millis, BooleanSupplier condition) {
        return waitFor(millis, 0, condition);
    }

    /** At most 10 s, the main looper's clock running twice as fast as the wall clock. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(10_000, 20, condition);
    }

    /** Waits (the clock standing still) until the reference is set, at most {@code millis}; returns its value. */
    public static <T> T await(long millis, AtomicReference<T> ref) {
        waitFor(millis, () -> ref.get() != null);
        return ref.get();
    }

    /** A loopback address where nothing listens: a connection to it is refused. */
    public static String refusedUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }
}
