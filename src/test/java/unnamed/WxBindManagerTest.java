package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WxBindManagerTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static WxBindResult bind(WxBindManager manager, WxUserInfo user) throws InterruptedException {
        AtomicReference<WxBindResult> result = new AtomicReference<>();
        manager.bind(user, result::set);
        assertNotNull("the bind answers", TestHost.await(5_000, result));
        return result.get();
    }

    private static WxUserInfo user() {
        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open-1");
        user.setNickName("Nick");
        return user;
    }

    /** The WeChat user is sent to the server; its success binds the account, and a second bind is refused at once. */
    @Test
    public void bindSendsTheUserOnceAndRefusesASecond() throws Exception {
        WxBindManager manager = new WxBindManager(ApplicationProvider.getApplicationContext());
        WxBindResult result = bind(manager, user());
        assertTrue(result.isSuccess());
        assertTrue(manager.isBound());
        assertTrue(server.getReceived().get(0).body.contains("open-1"));

        WxBindResult again = bind(manager, user());
        assertFalse(again.isSuccess());
        assertEquals(-1, again.getCode());
        assertEquals(1, server.getReceived().size());
    }

    /** A server error answers the bind with a failure and binds nothing; no user at all is refused with -1. */
    @Test
    public void serverErrorLeavesTheAccountUnbound() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl() + "/unknown");
        WxBindManager manager = new WxBindManager(ApplicationProvider.getApplicationContext());
        WxBindResult result = bind(manager, user());
        assertFalse(result.isSuccess());
        assertFalse(manager.isBound());
        assertEquals(-1, bind(manager, null).getCode());
    }
}
