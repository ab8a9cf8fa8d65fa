package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadManagerTest {
    private static final byte[] APK = new byte[128 * 1024];

    static {
        new Random(3).nextBytes(APK);
    }

    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK, 0, APK.length / 2);
                out.flush();
                release.await(20, TimeUnit.SECONDS);
                out.write(APK, APK.length / 2, APK.length - APK.length / 2);
            } catch (Exception ignored) {
                // the client went away
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        app = ApplicationProvider.getApplicationContext();
        // The managers are singletons that keep the first context given: let this test's application make them.
        for (Class<?> manager : new Class<?>[] {AppDownloadManager.class, AdDownloadManager.class}) {
            ReflectionHelpers.setStaticField(manager, "instance", null);
        }
        // The task asks for Wi-Fi: a device on Wi-Fi that granted the manifest's network-state permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        release.countDown();
        FileDownloader.getInstance().pauseAll();
        server.stop(0);
    }

    @Test
    public void adApkDownloadSavesTheFileAndOpensTheInstaller() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.apk";
        File file = new File(AppDownloadManager.getFilePath(url));

        AppDownloadManager.getInstance(app).startDownload(url, "Ad App", true);
        release.countDown();

        TestHost.waitFor(20_000, 10, () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(file.exists());
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // from Android 7 a file address handed to another app is refused: the installer gets the app's file provider's
        // address for the file, allowed to read it
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shared = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(file.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(APK.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Whether the ad download manager tracks a download of the package (its install ends the tracking). */
    private boolean tracked(String packageName) throws Exception {
        java.lang.reflect.Field beans = AdDownloadManager.class.getDeclaredField("downloadBeans");
        beans.setAccessible(true);
        for (Object bean : ((java.util.Map<?, ?>) beans.get(AdDownloadManager.getInstance(app))).values()) {
            if (packageName.equals(((MustangDownloadBean) bean).getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adDownloadIsTrackedUntilTheAppsInstall() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.apk";
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl(url);
        info.setAppName("Ad Game");
        info.setPackageName("com.example.adgame");
        info.setNeedNotify(true);
        AdPlanDto plan = new AdPlanDto();
        plan.setCommonAdDownloadInfo(info);

        AdDownloadManager.getInstance(app).startAdDownload(plan);

        assertTrue(tracked("com.example.adgame"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.adgame")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tracked("com.example.adgame"));

        // let the download end (in the installer), so that the downloader is free for the next test
        release.countDown();
        TestHost.waitFor(20_000, 10, () -> shadowOf(app).peekNextStartedActivity() != null);
    }
}
