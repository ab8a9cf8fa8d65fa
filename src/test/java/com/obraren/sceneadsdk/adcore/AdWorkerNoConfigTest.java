package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** An AdWorker asks the product server for its position's config; a position the server has none for fails. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerNoConfigTest {
    private HttpServer server;
    private final AtomicReference<String> askedQuery = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ad/position", exchange -> {
            askedQuery.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("cleaner.server.url");
    }

    @Test
    public void positionWithoutConfigFailsThroughOnAdFailed() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> failure = new AtomicReference<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9001"), null, new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                failure.set(msg);
            }
        });

        worker.load();
        for (int i = 0; i < 200 && failure.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("positionId=9001", askedQuery.get());
        assertNotNull("the worker's listener is told", failure.get());
        assertTrue(failure.get(), failure.get().contains("9001"));
    }
}
