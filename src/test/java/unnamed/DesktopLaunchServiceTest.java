package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obraren.tool.router.service.ILaunchModuleService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launch module's provider, found by its type, asks the server for the desktop status. */
@RunWith(RobolectricTestRunner.class)
public class DesktopLaunchServiceTest {
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static List<Boolean> check() throws Exception {
        ILaunchModuleService service = Router.getInstance().navigation(ILaunchModuleService.class);
        assertNotNull("the provider is found by its type", service);
        List<Boolean> results = new ArrayList<>();
        service.checkDesktopStatus(enabled -> {
            results.add(enabled);
            return UnitValue.INSTANCE;
        });
        TestHost.waitFor(5_000, () -> !results.isEmpty());
        return results;
    }

    @Test
    public void serverStatusReachesTheCallback() throws Exception {
        server.answer("", "{\"code\":0,\"msg\":\"\",\"data\":true}");
        assertEquals(List.of(true), check());
        assertEquals("asked at the server's root", "/", server.getReceived().get(0).path);
    }

    @Test
    public void errorAnswerAndRefusedConnectionAnswerFalse() throws Exception {
        server.answer("", "{\"code\":500,\"msg\":\"down\",\"data\":null}");
        assertEquals(List.of(false), check());

        System.setProperty(HostProvider.SERVER_URL_PROPERTY, TestHost.refusedUrl());
        assertEquals(List.of(false), check());
    }
}
