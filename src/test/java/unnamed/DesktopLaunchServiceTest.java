package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.router.service.ILaunchModuleService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The launch module's provider, found by its type, asks the server for the desktop status. */
@RunWith(RobolectricTestRunner.class)
public class DesktopLaunchServiceTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    private List<Boolean> check(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        ILaunchModuleService service = Router.getInstance().navigation(ILaunchModuleService.class);
        assertNotNull("the provider is found by its type", service);
        List<Boolean> results = new ArrayList<>();
        service.checkDesktopStatus(enabled -> {
            results.add(enabled);
            return UnitValue.INSTANCE;
        });
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void serverStatusReachesTheCallback() throws Exception {
        assertEquals(List.of(true), check("{\"code\":0,\"msg\":\"\",\"data\":true}"));
    }

    @Test
    public void failedRequestAnswersFalse() throws Exception {
        List<Boolean> results = check("{\"code\":500,\"msg\":\"down\",\"data\":null}");
        assertTrue(results.equals(List.of(false)));
    }
}
