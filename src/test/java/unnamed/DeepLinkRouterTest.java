package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * A launch string goes through the whole chain: each handler reads the link's kind under its hidden (blank) key and
     * compares it with a hidden kind name, which no non-blank kind can equal, so every handler passes it on and the
     * router answers that nothing opened; a string that is not JSON is passed on too.
     */
    @Test
    public void linksPassTheWholeChainWhileKindNamesAreHidden() {
        Application app = ApplicationProvider.getApplicationContext();
        String webPage = "{\"\":{\"\":\"file:///android_asset/page.html\"}}";
        String download = "{\"\":\"download\"}";
        assertFalse(DeepLinkRouter.launch(app, webPage));
        assertFalse(DeepLinkRouter.launch(app, download));
        assertFalse(DeepLinkRouter.launch(app, "not a link"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing opened", shadowOf(app).getNextStartedActivity());
    }

    /** The download confirm page, opened as AppDownloadUrlHandler opens it: confirming starts the app's download. */
    @Test
    public void confirmPageStartsTheDownload() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The download asks for Wi-Fi: a device on Wi-Fi that granted the manifest's network-state permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        java.util.concurrent.CountDownLatch asked = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer.apk", exchange -> {
            asked.countDown();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            CommonAdDownloadInfo info = new CommonAdDownloadInfo();
            info.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/offer.apk");
            info.setAppName("Offer");
            info.setPackageName("com.example.offer");
            Intent intent = new Intent(app, ConfirmDownloadActivity.class);
            intent.putExtra(StringDecoder.decode(""), info);
            ConfirmDownloadActivity page = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
            page.getConfirmButton().performClick();
            assertTrue(page.isFinishing());
            for (int i = 0; i < 200 && asked.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("the app's file is requested", 0, asked.getCount());
        } finally {
            FileDownloader.getInstance().pauseAll();
            server.stop(0);
        }
    }

    /** The download confirm page closes on cancel without a download. */
    @Test
    public void confirmPageCancelStartsNoDownload() {
        Application app = ApplicationProvider.getApplicationContext();
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl("http://127.0.0.1:1/offer.apk");
        info.setAppName("Offer");
        info.setPackageName("com.example.offer");
        Intent intent = new Intent(app, ConfirmDownloadActivity.class);
        intent.putExtra(StringDecoder.decode(""), info);
        ConfirmDownloadActivity page = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) page.getConfirmButton().getParent();
        assertEquals("Offer", ((android.widget.TextView) root.getChildAt(0)).getText().toString());
        root.getChildAt(2).performClick();
        assertTrue(page.isFinishing());
        assertFalse(AppDownloadManager.isInProgress(info.getDownloadUrl()));
    }

    /** A page's URL carries where it was opened from; a path without either part leaves the URL as it is. */
    @Test
    public void pageUrlCarriesTheAdPath() {
        assertEquals("http://h/p?a=1&activity_entrance=home&activity_source=banner",
                AdPathUrlBuilder.buildUrl("http://h/p?a=1", new SceneAdPath("home", "banner")));
        assertEquals("http://h/p", AdPathUrlBuilder.buildUrl("http://h/p", new SceneAdPath()));
    }
}
