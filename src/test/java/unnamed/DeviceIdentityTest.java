package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Device identity: the OAID request on a device without the identifier service, the risk engine's answer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void oaidOnUnsupportedDeviceEndsInError() {
        List<Object> told = new ArrayList<>();
        new IdentifierHelper(new IdentifierHelper.IdCallback() {
            @Override
            public void onIdSuccess(String oaid) {
                told.add(oaid);
            }

            @Override
            public void onIdError(int errCode) {
                told.add(errCode);
            }
        }).requestIds(ApplicationProvider.getApplicationContext());
        assertEquals(List.of(1008612), told);
    }

    @Test
    public void riskEngineAnswerToldOnceAndOnlyWhenEnabled() {
        Application app = ApplicationProvider.getApplicationContext();
        SceneAdSdk.setMdidInfo(new MdidInfo("oaid-1", ""));
        List<String> told = new ArrayList<>();
        AidListener listener = (code, message) -> told.add(code + ":" + message);

        AidRiskController off = new AidRiskController();
        off.start(app, SceneAdParams.builder().aidListener(listener).build());
        assertNull(off.getAid());

        SceneAdParams params = SceneAdParams.builder().enableAidRiskManagement(true).aidListener(listener).build();
        AidRiskController controller = new AidRiskController();
        controller.start(app, params);
        assertNotNull(controller.getAid());
        assertEquals(List.of("0:" + controller.getAid()), told);
        // the same uuid and risk again: the listener is not told twice
        controller.checkAidRisk(params);
        assertEquals(1, told.size());
    }

    @Test
    public void savedDeviceIdIsReadBack() {
        SettingsStore.getInstance().saveValue("device-7");
        assertEquals("device-7", DeviceReportBuilder.getStoredDeviceId(true));
    }
}
