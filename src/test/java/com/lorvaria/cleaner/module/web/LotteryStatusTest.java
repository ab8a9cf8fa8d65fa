package com.lorvaria.cleaner.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.AppEnvironment;
import unnamed.HostProvider;
import unnamed.LotteryStatusReporter;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class LotteryStatusTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /** The app's config, watched: the reporter reads its sign key once the server's time is in. */
    private static final class WatchedConfig extends AppConfig {
        volatile boolean signKeyRead;

        @Override
        public String getSignKey() {
            signKeyRead = true;
            return super.getSignKey();
        }
    }

    /** Without the server's time the open web page's handler is told the lottery failed (code 1). */
    @Test
    public void failedTimeReachesThePageAsCodeOne() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl() + "/unknown");
        CommonWebViewActivity page = WebPageTest.openPage("file:///android_asset/none.html");
        LotteryStatusReporter.reportLotteryStatus();
        assertTrue("the server's time is asked", server.awaitRequests(1, 5000));
        assertTrue("the page is told", TestHost.waitFor(10_000, () ->
                !"file:///android_asset/none.html".equals(shadowOf(page.getWebView()).getLastLoadedUrl())));
        String sent = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:") && sent.contains("\\\"code\\\":1"));
    }

    /** With the server's time but no sign key configured, the page is told nothing. */
    @Test
    public void noSignKeyTellsThePageNothing() throws Exception {
        server.answer("", "{\"code\":0,\"msg\":\"\",\"data\":1700000000000}");
        CommonWebViewActivity page = WebPageTest.openPage("file:///android_asset/none.html");
        Object appConfig = ReflectionHelpers.getStaticField(AppEnvironment.class, "config");
        WatchedConfig config = new WatchedConfig();
        ReflectionHelpers.setStaticField(AppEnvironment.class, "config", config);
        try {
            LotteryStatusReporter.reportLotteryStatus();
            assertTrue("the server's time reaches the reporter", TestHost.waitFor(10_000, () -> config.signKeyRead));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(AppEnvironment.class, "config", appConfig);
        }
        assertEquals("file:///android_asset/none.html", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
