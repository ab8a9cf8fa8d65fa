package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.lorvaria.server.ProductServerStub;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The tests' waits on the test host's main looper and background threads, an address where nothing listens, WeChat
 * installed, and the product server's stand-in for each test.
 */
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

    /**
     * The product server's stand-in for each test ({@code @Rule}): started and the app pointed at it (the server
     * address property) before the test's own {@code @Before}, stopped and the property cleared after its
     * {@code @After}. Robolectric's runner applies it inside the test's sandbox.
     */
    /** Installs WeChat, signed as the WeChat SDK checks. */
    public static void installWechat(Application app) throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    public static final class Server extends ExternalResource {
        private ProductServerStub stub;

        @Override
        protected void before() throws IOException {
            stub = ProductServerStub.start();
            System.setProperty(HostProvider.SERVER_URL_PROPERTY, stub.getUrl());
        }

        @Override
        protected void after() {
            stub.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        }

        // the started stand-in's methods that the tests call
        public String getUrl() {
            return stub.getUrl();
        }

        public void answer(String bodyPart, String envelope) {
            stub.answer(bodyPart, envelope);
        }

        public List<ProductServerStub.Received> getReceived() {
            return stub.getReceived();
        }

        public boolean awaitRequests(int count, long timeoutMs) throws InterruptedException {
            return stub.awaitRequests(count, timeoutMs);
        }
    }
}
