package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.fakecore.FakeAdLoaderGenerator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdSourceManager;

/**
 * AdWorker loads a position through its bidding group and priority levels, keeps the loser for the next request (whose
 * worker it then reports to), and keeps to show limits.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerChainTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ad/position", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String data;
            if (query.endsWith("9101")) {
                data = "{\"stgId\":\"s1\",\"bidConfigs\":[{\"adId\":\"bid-30\",\"adPlatform\":\"Fake\",\"ecpm\":30}],"
                        + "\"adConfig\":[{\"adId\":\"wf-20\",\"adPlatform\":\"Fake\",\"ecpm\":20,\"priority\":1}]}";
            } else {
                data = "{\"stgId\":\"s2\",\"showLimit\":1,\"adConfig\":[{\"adId\":\"wf-limited\",\"adPlatform\":\"Fake\",\"ecpm\":10,\"priority\":1}]}";
            }
            byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // the network "Fake" is the only source the SDK knows in this test
        Field instance = AdSourceManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdSourceManager.getInstance(SceneAdParams.builder().keysByAdSource("Fake", Collections.singletonList("key")).build())
                .setSourceKeys(Collections.singletonList("Fake"));
        FakeAdLoaderGenerator.LOADED.clear();
        FakeAdLoaderGenerator.SHOWN.clear();
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("cleaner.server.url");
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
        for (int i = 0; i < 300 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the worker's listener is told", outcome.get());
        if ("loaded".equals(outcome.get())) {
            assertNotNull("the worker tells what it loaded", worker.getAdInfo());
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void biddingWinnerShowsAndTheOtherServesTheNextRequest() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("shown", loadAndShow(activity, "9101"));
        assertEquals("both groups load", Arrays.asList("bid-30", "wf-20"), FakeAdLoaderGenerator.LOADED.subList(0, 2).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals("the higher eCPM wins", Collections.singletonList("bid-30"), FakeAdLoaderGenerator.SHOWN);

        assertEquals("the kept loader serves the next request, shown to its worker", "shown", loadAndShow(activity, "9101"));
        assertEquals("the kept loader serves the next request", Arrays.asList("bid-30", "wf-20"), FakeAdLoaderGenerator.SHOWN);
        assertEquals("without loading again", 2, FakeAdLoaderGenerator.LOADED.size());
    }

    @Test
    public void showsPastTheDailyLimitAreRefused() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("shown", loadAndShow(activity, "9102"));
        assertEquals(Collections.singletonList("wf-limited"), FakeAdLoaderGenerator.SHOWN);

        assertEquals("the placement's one show a day is used", "failed", loadAndShow(activity, "9102"));
        assertEquals(Collections.singletonList("wf-limited"), FakeAdLoaderGenerator.SHOWN);
    }
}
