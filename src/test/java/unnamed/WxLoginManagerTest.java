package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WxLoginManagerTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /** The WeChat user is logged in on the server; its answer marks WeChat bound and its server time is kept. */
    @Test
    public void wechatLoginKeepsTheServersAnswer() throws Exception {
        server.answer("open-1", "{\"code\":0,\"msg\":\"\",\"data\":{\"ctime\":123,\"bindWeixinFlag\":true}}");
        WxLoginManager manager = new WxLoginManager(ApplicationProvider.getApplicationContext());
        WxLoginResult wechat = new WxLoginResult();
        wechat.setOpenId("open-1");
        List<WxUserLoginResult> answers = new CopyOnWriteArrayList<>();
        manager.loginWithWxResult(wechat, answers::add, error -> { });
        TestHost.waitFor(5_000, () -> !answers.isEmpty());

        assertTrue(answers.get(0).isBindWeixinFlag());
        assertTrue(manager.isWeixinBound());
        assertEquals(123, manager.getServerTime());
        assertEquals(123, new WxLoginManager(ApplicationProvider.getApplicationContext()).getServerTime());
    }

    /** Asked while a fetch runs, the login result is fetched once for every listener, then answered from memory. */
    @Test
    public void concurrentFetchesShareOneRequest() throws Exception {
        server.answer("", "{\"code\":0,\"msg\":\"\",\"data\":{\"bindAliFlag\":true}}");
        WxLoginManager manager = new WxLoginManager(ApplicationProvider.getApplicationContext());
        List<WxUserLoginResult> answers = new CopyOnWriteArrayList<>();
        manager.fetchLoginResult(answers::add, error -> { });
        manager.fetchLoginResult(answers::add, error -> { });
        TestHost.waitFor(5_000, () -> answers.size() == 2);
        manager.fetchLoginResult(answers::add, error -> { });

        assertEquals(3, answers.size());
        assertSame(answers.get(0), answers.get(2));
        assertTrue(manager.isAliBound());
        assertEquals(1, server.getReceived().size());
    }

    /** Before any login a field request fails at once, and a login without a WeChat result fails too. */
    @Test
    public void notLoggedInFailsWithoutAsking() {
        WxLoginManager manager = new WxLoginManager(ApplicationProvider.getApplicationContext());
        List<VolleyError> errors = new CopyOnWriteArrayList<>();
        manager.fetchUserField("coin", data -> { }, errors::add);
        manager.loginWithWxResult(null, result -> { }, errors::add);
        assertEquals(2, errors.size());
        assertTrue(server.getReceived().isEmpty());
    }
}
