package com.obraren.sceneadsdk.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HostProvider;

/** An AdWorker asks the product server for its position's config; a position the server has none for fails. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerNoConfigTest {
    private ProductServerStub server;

    @Before
    public void startServer() throws Exception {
        server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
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

        assertEquals("the position request went to the server's root", "/", server.getReceived().get(0).path);
        assertNotNull("the worker's listener is told", failure.get());
        assertTrue(failure.get(), failure.get().contains("9001"));
    }
}
