package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.fakecore.FakeAdLoaderGenerator;
import com.obraren.sceneadsdk.fakecore.FakeSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdCounter;
import unnamed.AdLoaderCache;
import unnamed.AdWorkerConfig;
import unnamed.EcpmManager;
import unnamed.OnlyAdNetworks;
import unnamed.SingleLoaderAdChain;
import unnamed.TestHost;

/**
 * AdWorker asks the product server for its position's config and loads it through its bidding group and priority
 * levels (the ecpm config keeps a placement's newest ecpm), keeps the loser for the next request (shown in the container of the worker that shows it, reporting to it), and keeps to show limits; a position
 * the server has no config for fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerChainTest {
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Before
    public void start() throws Exception {
        // the network "Fake" is the only source the SDK knows in this test
        OnlyAdNetworks.use("Fake");
        FakeAdLoaderGenerator.LOADED.clear();
        FakeAdLoaderGenerator.SHOWN.clear();
        FakeAdLoaderGenerator.WON.clear();
    }

    private String loadAndShow(Activity activity, String position) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                outcome.set("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                outcome.set("failed");
            }

            @Override
            public void onAdShowed() {
                outcome.set("shown");
            }
        });
        worker.load();
        assertNotNull("the worker's listener is told", TestHost.await(3_000, outcome));
        if ("loaded".equals(outcome.get())) {
            assertNotNull("the worker tells what it loaded", worker.getAdInfo());
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void biddingWinnerShowsAndTheOtherServesTheNextRequest() throws InterruptedException {
        server.answer("", "{\"code\":0,\"stgId\":\"s1\",\"bidConfigs\":[{\"adId\":\"bid-30\",\"adPlatform\":\"Fake\",\"ecpm\":30}],"
                + "\"adConfig\":[{\"adId\":\"wf-20\",\"adPlatform\":\"Fake\",\"ecpm\":20,\"priority\":1}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("shown", loadAndShow(activity, "9101"));
        assertEquals("both groups load", Arrays.asList("bid-30", "wf-20"), FakeAdLoaderGenerator.LOADED.subList(0, 2).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals("the higher eCPM wins", Collections.singletonList("bid-30"), FakeAdLoaderGenerator.SHOWN);

        assertEquals("the kept loader serves the next request, shown to its worker", "shown", loadAndShow(activity, "9101"));
        assertEquals("the kept loader serves the next request", Arrays.asList("bid-30", "wf-20"), FakeAdLoaderGenerator.SHOWN);
        assertEquals("without loading again", 2, FakeAdLoaderGenerator.LOADED.size());
    }

    /** Loads the position (the server answering its config) and tells whether it loaded. */
    private boolean load(String position, String config) throws InterruptedException {
        server.answer("", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        new AdWorker(activity, new SceneAdRequest(position), null, OnlyAdNetworks.recorder(events)).load();
        TestHost.waitFor(3_000, () -> !events.isEmpty());
        return events.equals(Collections.singletonList("loaded"));
    }

    @Test
    public void bidWinNamesTheHighestPricedOtherBidAsRunnerUp() throws InterruptedException {
        // the server-side bid priced 20 comes before the loaded bid of 30
        assertTrue(load("9105", "{\"code\":0,\"stgId\":\"s5\",\"bidConfigs\":[{\"adId\":\"bid-50\",\"adPlatform\":\"Fake\",\"ecpm\":50},"
                + "{\"adId\":\"s2s-20\",\"adPlatform\":\"Fake\",\"ecpm\":20},{\"adId\":\"bid-30\",\"adPlatform\":\"Fake\",\"ecpm\":30}]}"));
        assertEquals(Collections.singletonList("bid-50 over bid-30"), FakeAdLoaderGenerator.WON);
    }

    @Test
    public void bidWinOverAWaterfallStillLoadingNamesItsHighestLoadedAdAsRunnerUp() throws InterruptedException {
        // the waterfall's first ad never answers; of the two after it, the higher one (30) loads last
        assertTrue(load("9106", "{\"code\":0,\"stgId\":\"s6\",\"bidConfigs\":[{\"adId\":\"bid-40\",\"adPlatform\":\"Fake\",\"ecpm\":40}],"
                + "\"adConfig\":[{\"adId\":\"slow-50\",\"adPlatform\":\"Fake\",\"ecpm\":50,\"priority\":1},"
                + "{\"adId\":\"wf-10\",\"adPlatform\":\"Fake\",\"ecpm\":10,\"priority\":1},"
                + "{\"adId\":\"wf-30\",\"adPlatform\":\"Fake\",\"ecpm\":30,\"priority\":1}]}"));
        assertEquals(Collections.singletonList("bid-40 over wf-30"), FakeAdLoaderGenerator.WON);
    }

    @Test
    public void ofTwoWorkersThatTookOnePooledAdTheOneShowingItGetsItInItsContainer_theOtherFailsToShow() throws InterruptedException {
        server.answer("", "{\"code\":0,\"stgId\":\"s3\",\"adConfig\":[{\"adId\":\"wf-pooled\",\"adPlatform\":\"Fake\",\"ecpm\":20,\"priority\":1}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box1 = new FrameLayout(activity);
        FrameLayout box2 = new FrameLayout(activity);
        List<String> events1 = new ArrayList<>();
        List<String> events2 = new ArrayList<>();
        AdWorkerParams params1 = new AdWorkerParams();
        params1.setBannerContainer(box1);
        AdWorkerParams params2 = new AdWorkerParams();
        params2.setBannerContainer(box2);
        AdWorker worker1 = new AdWorker(activity, new SceneAdRequest("9103"), params1, OnlyAdNetworks.recorder(events1));
        AdWorker worker2 = new AdWorker(activity, new SceneAdRequest("9103"), params2, OnlyAdNetworks.recorder(events2));
        worker1.load();
        TestHost.waitFor(3_000, () -> !events1.isEmpty());
        // worker 1's ad waits in the position's pool until shown: worker 2 takes it
        worker2.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(worker2.isCacheMode());

        worker2.show(activity);
        worker1.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the ad shows in the container of the worker that shows it", 1, box2.getChildCount());
        assertEquals(0, box1.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed"), events2);
        assertEquals("the pool holds no other ad", Arrays.asList("loaded", "showFailed"), events1);
        assertEquals(Collections.singletonList("wf-pooled"), FakeAdLoaderGenerator.SHOWN);
    }

    @Test
    public void showsPastTheDailyLimitAreRefused() throws InterruptedException {
        server.answer("", "{\"code\":0,\"stgId\":\"s2\",\"showLimit\":1,"
                + "\"adConfig\":[{\"adId\":\"wf-limited\",\"adPlatform\":\"Fake\",\"ecpm\":10,\"priority\":1}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("shown", loadAndShow(activity, "9102"));
        assertEquals(Collections.singletonList("wf-limited"), FakeAdLoaderGenerator.SHOWN);

        assertEquals("the placement's one show a day is used", "failed", loadAndShow(activity, "9102"));
        assertEquals(Collections.singletonList("wf-limited"), FakeAdLoaderGenerator.SHOWN);
    }

    @Test
    public void positionWithoutConfigFailsThroughOnAdFailed() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("failed", loadAndShow(activity, "9001"));
        assertEquals("the position request went to the server's root", "/", server.getReceived().get(0).path);
        assertTrue(FakeAdLoaderGenerator.LOADED.isEmpty());
    }

    /** A loader of position type 2 for the placement, its show recorded in {@link FakeAdLoaderGenerator#SHOWN}. */
    private static AdLoader loader(AdSource source, String adId) {
        return new AdLoader(source, adId, 2) {
            @Override
            protected void loadAfterInit() {
            }

            @Override
            protected void doShow(Activity activity) {
                FakeAdLoaderGenerator.SHOWN.add(positionId);
            }
        };
    }

    @Test
    public void theShowOfALoaderWithoutSourceIsCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = AdCounter.getInstance().getPositionLoadCount(2);

        loader(null, "no-source").show(activity);
        assertEquals(before + 1, AdCounter.getInstance().getPositionLoadCount(2));
        assertEquals(Collections.singletonList("no-source"), FakeAdLoaderGenerator.SHOWN);
    }

    @Test
    public void inRequestModeAShowAfterAFailedLoadShowsTheAdKeptForThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerConfig config = new AdWorkerConfig();
        config.setAdWorker(new AdWorker(activity, new SceneAdRequest("9104")) {
            @Override
            public boolean isVAdPosIdRequestMode() {
                return true;
            }
        });
        config.setContext(activity);
        config.setAdCode("9104");
        config.setAdKey("9104");
        AdLoader kept = loader(new FakeSource(), "wf-kept");
        kept.mHasLoadResult = kept.loadSucceed = true;
        AdLoaderCache.getInstance().addCache("9104", kept);
        AdLoader failed = loader(new FakeSource(), "wf-failed");
        failed.mHasLoadResult = true;
        SingleLoaderAdChain chain = SingleLoaderAdChain.create(config, failed);
        chain.onLoaderFinished(failed);

        chain.show(activity, 0);
        assertEquals(Collections.singletonList("wf-kept"), FakeAdLoaderGenerator.SHOWN);
    }

    @Test
    public void ecpmConfigKeepsTheNewestEcpmOfAPlacement() {
        server.answer("", "{\"code\":0,\"adIdEcpmList\":[{\"adPlatform\":\"Fake\",\"codeId\":\"e1\",\"ecpm\":\"3\",\"execTime\":1},"
                + "{\"adPlatform\":\"Fake\",\"codeId\":\"e1\",\"ecpm\":\"5\",\"execTime\":2}]}");
        EcpmManager.getInstance().refreshConfig();

        assertTrue(TestHost.waitFor(3_000, () -> EcpmManager.getInstance().getEcpm(2, "Fake", "e1") != null));
        assertEquals(new BigDecimal("5"), EcpmManager.getInstance().getEcpm(2, "Fake", "e1"));
    }
}
