package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The ad SDK's start (after the privacy consent) asks the device's OAID (no identifier service here); once its caller
 * reports the phone-state permission granted (the SDK's own check names it by a hidden string), the device activation
 * is asked of the product server (its stand-in on loopback), and the answer sets the attribution.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {
    private static final String AGENT = "activation-test-agent";

    private Application app;
    private ProductServerStub server;
    private String oldAgent;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        oldAgent = System.getProperty("http.agent");
        System.setProperty("http.agent", AGENT);
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sInitialized", false);
        ReflectionHelpers.setStaticField(UserSettings.class, "sInstance", null);
        ReflectionHelpers.setStaticField(OaidManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountCancelManager.class, "instance", null);
        OaidManager.lastRequestTime = -1;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        if (oldAgent == null) {
            System.clearProperty("http.agent");
        } else {
            System.setProperty("http.agent", oldAgent);
        }
    }

    private static void startSdk(Application app) {
        SceneAdSdk.init(app, SceneAdParams.builder().enableInnerAttribution(true).build());
    }

    @Test
    public void sdkStartActivatesTheDevice() throws Exception {
        server = ProductServerStub.start();
        System.setProperty("cleaner.server.url", server.getUrl());
        server.answer(AGENT, "{\"code\":0,\"msg\":\"\",\"data\":[],\"activityChannel\":\"promo\","
                + "\"isNatureChannel\":false,\"attributionType\":2,\"isAttributionSuccess\":true,"
                + "\"isCancelAccount\":true,\"isCanCancel\":true}");

        AtomicReference<DeviceActivateBean> result = new AtomicReference<>();
        UserSettings.getInstance().requestActivateAttribution(1, result::set);
        startSdk(app);
        TestHost.await(5_000, result);

        UserSettings settings = UserSettings.getInstance();
        assertTrue("the activation request reached the server",
                server.getReceived().stream().anyMatch(r -> r.body.contains(AGENT)));
        assertEquals("promo", settings.getActivityChannel());
        assertEquals("promo", SceneAdSdk.getParams().getActivityChannel());
        assertFalse("a promotion user is no nature user", settings.isNatureResolved());
        assertTrue("non-nature users in the main process get the lock screen", SceneAdSdk.lockScreen().isEnable());
        assertTrue("the cancelled account is kept", AccountCancelManager.getInstance().hasCancelOrNotice());
    }

    @Test
    public void activationAnswerIsAppliedWithoutSdkParams() throws Exception {
        server = ProductServerStub.start();
        System.setProperty("cleaner.server.url", server.getUrl());
        server.answer(AGENT, "{\"code\":0,\"msg\":\"\",\"data\":[],\"activityChannel\":\"promo\",\"isNatureChannel\":true}");
        SceneAdParams oldParams = SceneAdSdk.getParams();
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sApplication", app);
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sParams", null);
        try {
            AtomicReference<DeviceActivateBean> result = new AtomicReference<>();
            UserSettings.getInstance().onPrivacyResult(true);
            UserSettings.getInstance().requestActivateAttribution(1, result::set);
            UserSettings.getInstance().postTriggerType(4);
            TestHost.await(5_000, result);

            assertNotNull("the waiting caller is told", result.get());
            assertEquals("promo", UserSettings.getInstance().getActivityChannel());
        } finally {
            ReflectionHelpers.setStaticField(SceneAdSdk.class, "sParams", oldParams);
        }
    }

    @Test
    public void refusedConnectionTellsTheWaitingCallerCode500() throws Exception {
        System.setProperty("cleaner.server.url", TestHost.refusedUrl());
        AtomicReference<DeviceActivateBean> result = new AtomicReference<>();

        UserSettings.getInstance().requestActivateAttribution(1, result::set);
        startSdk(app);
        TestHost.await(5_000, result);

        assertNotNull("the waiting caller is told", result.get());
        assertEquals(500, result.get().code);
    }

    @Test
    public void refusedPrivacyAnswersMinus2() {
        AtomicReference<DeviceActivateBean> result = new AtomicReference<>();
        UserSettings.getInstance().onPrivacyResult(false);

        UserSettings.getInstance().requestActivateAttribution(3, result::set);

        assertEquals(-2, result.get().code);
    }
}
