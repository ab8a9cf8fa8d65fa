package com.lorvaria.cleaner.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HostProvider;
import unnamed.LotteryStatusReporter;

@RunWith(RobolectricTestRunner.class)
public class LotteryStatusTest {

    private ProductServerStub server;

    @Before
    public void startServer() throws Exception {
        server = ProductServerStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
    }

    /** Reports the lottery status and waits for the server's answer; returns what the open page was last sent. */
    private static String report(CommonWebViewActivity page, ProductServerStub server) throws Exception {
        LotteryStatusReporter.reportLotteryStatus();
        assertTrue("the server's time is asked", server.awaitRequests(1, 5000));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    /** Without the server's time the open web page's handler is told the lottery failed (code 1). */
    @Test
    public void failedTimeReachesThePageAsCodeOne() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl() + "/unknown");
        CommonWebViewActivity page = WebPageTest.openPage("file:///android_asset/none.html");
        String sent = report(page, server);
        assertTrue(sent, sent.startsWith("javascript:") && sent.contains("\\\"code\\\":1"));
    }

    /** With the server's time but no sign key configured, the page is told nothing. */
    @Test
    public void noSignKeyTellsThePageNothing() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        server.answer("", "{\"code\":0,\"msg\":\"\",\"data\":1700000000000}");
        CommonWebViewActivity page = WebPageTest.openPage("file:///android_asset/none.html");
        assertEquals("file:///android_asset/none.html", report(page, server));
    }
}
