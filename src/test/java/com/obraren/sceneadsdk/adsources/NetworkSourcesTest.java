package com.obraren.sceneadsdk.adsources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MustangStandInBridge;
import unnamed.OnlyAdNetworks;
import unnamed.TestHost;

/** A position config naming a network makes AdWorker load and show through that network's source and loader. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSourcesTest {
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Before
    public void start() throws Exception {
        OnlyAdNetworks.use("Mustang", "Umeng", "Baidu", "CsjMediation", "Kuaishou", "Iqiyi");
        MustangStandInBridge.REPORTS.clear();
    }

    /** The server's answer to the position requests (their position id is sent under a hidden key, so all get it). */
    private void positionConfig(String config) {
        server.answer("", "{\"code\":0," + config.substring(1));
    }

    /** Loads the position, shows it in a container and clicks the ad; returns the worker's events. */
    private List<String> loadShowClick(String position, FrameLayout container) throws InterruptedException {
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        Activity activity = (Activity) container.getContext();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, OnlyAdNetworks.recorder(events));
        worker.load();
        TestHost.waitFor(3_000, () -> !events.isEmpty());
        if (events.contains("loaded")) {
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            if (container.getChildCount() > 0) {
                container.getChildAt(0).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return events;
    }

    private FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void mustangFailsOnAnEmptySlotThenTheNextLevelShowsAndReports() throws InterruptedException {
        positionConfig("{\"stgId\":\"s1\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"Mustang\",\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"m-1\",\"adPlatform\":\"Mustang\",\"ecpm\":20,\"priority\":2}]}");
        FrameLayout container = container();

        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowClick("9201", container));
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals("Mustang hears the first show and click of the slot that loaded",
                Arrays.asList("show m-1", "click m-1"), MustangStandInBridge.REPORTS);
    }

    @Test
    public void umengBannerShowsInTheContainer() throws InterruptedException {
        positionConfig("{\"stgId\":\"s2\",\"adConfig\":[{\"adId\":\"u-1\",\"adPlatform\":\"Umeng\",\"ecpm\":10,\"priority\":1}]}");
        FrameLayout container = container();

        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowClick("9202", container));
        assertTrue(container.getChildAt(0) instanceof TextView);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void baiduSplashShowsInTheContainerAndClosesAfterItsTime() throws InterruptedException {
        positionConfig("{\"stgId\":\"s3\",\"adConfig\":[{\"adId\":\"b-splash\",\"adPlatform\":\"Baidu\",\"adType\":2,\"ecpm\":10,\"priority\":1}]}");
        FrameLayout container = container();

        List<String> events = loadShowClick("9203", container);
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.baidu.mobads.sdk.api.SplashAd.SHOW_MILLIS));
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void baiduRewardVideoAfterAnEmptySlotPlaysAndRewards() throws InterruptedException {
        positionConfig("{\"stgId\":\"s4\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"Baidu\",\"adType\":6,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"b-reward\",\"adPlatform\":\"Baidu\",\"adType\":6,\"ecpm\":20,\"priority\":2}]}");

        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), loadShowClick("9204", container()));
    }

    @Test
    public void baiduFeedBidAboveTheWaterfallPriceIsShown() throws InterruptedException {
        // the Baidu stand-in bids 50: above Mustang's configured 30 although Baidu's own config says 1
        positionConfig("{\"stgId\":\"s5\",\"bidConfigs\":[{\"adId\":\"b-feed\",\"adPlatform\":\"Baidu\",\"adType\":3,\"ecpm\":1}],"
                + "\"adConfig\":[{\"adId\":\"m-2\",\"adPlatform\":\"Mustang\",\"ecpm\":30,\"priority\":1}]}");
        FrameLayout container = container();

        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowClick("9205", container));
        assertTrue("Baidu's media view holds the ad", container.getChildAt(0) instanceof com.baidu.mobads.sdk.api.XNativeView);
        assertTrue("Mustang did not show", MustangStandInBridge.REPORTS.isEmpty());
    }

    @Test
    public void csjMediationSplashShowsClicksAndCloses() throws InterruptedException {
        positionConfig("{\"stgId\":\"s6\",\"adConfig\":[{\"adId\":\"c-splash\",\"adPlatform\":\"CsjMediation\",\"adType\":7,\"ecpm\":10,\"priority\":1}]}");
        FrameLayout container = container();

        List<String> events = loadShowClick("9206", container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.bytedance.msdk.api.splash.TTSplashAd.SHOW_MILLIS));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void csjMediationFeedAfterAnEmptySlotAndInterstitialRenderTheirExpressViews() throws InterruptedException {
        positionConfig("{\"stgId\":\"s7\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"CsjMediation\",\"adType\":3,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"c-feed\",\"adPlatform\":\"CsjMediation\",\"adType\":3,\"ecpm\":20,\"priority\":2}]}");
        FrameLayout container = container();

        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowClick("9207", container));
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());

        // an interstitial placement's express ad shows the same way
        positionConfig("{\"stgId\":\"s8\",\"adConfig\":[{\"adId\":\"c-inter\",\"adPlatform\":\"CsjMediation\",\"adType\":6,\"ecpm\":20,\"priority\":1}]}");
        FrameLayout other = container();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowClick("9208", other));
        assertEquals("Ad", ((TextView) other.getChildAt(0)).getText().toString());
    }

    @Test
    public void kuaishouFeedAfterAnEmptySlotShowsAndClosesOnDislike_fullScreenVideoPlaysThrough() throws InterruptedException {
        positionConfig("{\"stgId\":\"s9\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"Kuaishou\",\"adType\":3,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"1001\",\"adPlatform\":\"Kuaishou\",\"adType\":3,\"ecpm\":20,\"priority\":2}]}");
        FrameLayout container = container();

        List<String> events = loadShowClick("9209", container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        container.getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);

        positionConfig("{\"stgId\":\"s10\",\"adConfig\":[{\"adId\":\"1002\",\"adPlatform\":\"Kuaishou\",\"adType\":5,\"ecpm\":20,\"priority\":1}]}");
        assertEquals(Arrays.asList("loaded", "showed", "closed"), loadShowClick("9210", container()));
    }

    @Test
    public void iqiyiBannerAfterAnEmptySlotShowsAndItsCloseRemovesIt() throws InterruptedException {
        positionConfig("{\"stgId\":\"s11\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"Iqiyi\",\"adType\":1,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"q-1\",\"adPlatform\":\"Iqiyi\",\"adType\":1,\"ecpm\":20,\"priority\":2}]}");
        FrameLayout container = container();

        List<String> events = loadShowClick("9211", container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        container.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        assertEquals(0, container.getChildCount());
    }
}
