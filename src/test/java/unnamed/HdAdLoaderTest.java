package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** An interactive ("hudong") ad is asked of the server by DSP id; one without a page to open can't be used. */
@RunWith(RobolectricTestRunner.class)
public class HdAdLoaderTest {
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Before
    public void start() throws Exception {
        // the ad sits under the answer's (hidden, so empty) key as JSON text
        server.answer("dsp-ok", "{\"code\":0,\"\":\"{\\\"jumpProtocol\\\":\\\"https://ad.example/page\\\"}\"}");
        server.answer("dsp-empty", "{\"code\":0,\"\":\"{\\\"jumpProtocol\\\":\\\"\\\"}\"}");
        ReflectionHelpers.setStaticField(HdAdLoader.class, "instance", null);
    }

    private List<String> request(String dspId) throws InterruptedException {
        List<String> results = new ArrayList<>();
        HdAdLoader.getInstance(RuntimeEnvironment.getApplication()).requestAd(dspId, new EmptyHdAdListener() {
            @Override
            public void onAdLoaded(HdAdData adData) {
                results.add("loaded " + adData.getJumpProtocol());
            }

            @Override
            public void onFail(String msg) {
                results.add("failed");
            }
        });
        TestHost.waitFor(3_000, () -> !results.isEmpty());
        return results;
    }

    @Test
    public void anAdWithAPageLoads_oneWithoutFails() throws InterruptedException {
        assertEquals("[loaded https://ad.example/page]", request("dsp-ok").toString());
        assertEquals("[failed]", request("dsp-empty").toString());
    }
}
