package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's downloads: sound cache, file request, plugin file checks and reports, the in-app guide's config. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final byte[] BODY = new byte[64 * 1024];

    static {
        new Random(3).nextBytes(BODY);
    }

    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        if (SceneAdSdk.getParams() == null) {
            SceneAdSdk.preInit(app, SceneAdParams.builder().build());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        FileDownloader.init(app);
    }

    @After
    public void tearDown() {
        CacheDownloadManager.pauseAll();
        FileDownloader.getInstance().pauseAll();
        server.stop(0);
    }

    private void network(int type) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @SuppressWarnings("unchecked")
    private static boolean downloadsEnded() {
        try {
            java.lang.reflect.Field field = CacheDownloadManager.class.getDeclaredField("runningTasks");
            field.setAccessible(true);
            for (DownloadTask task : (List<DownloadTask>) field.get(null)) {
                if (!task.isFinished()) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean dispatcherIdle() {
        try {
            Object dispatcher = BlockingTaskDispatcher.getInstance();
            for (String name : new String[] {"queue", "batchList"}) {
                java.lang.reflect.Field field = BlockingTaskDispatcher.class.getDeclaredField(name);
                field.setAccessible(true);
                if (!((java.util.Collection<?>) field.get(dispatcher)).isEmpty()) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void soundIsCachedThroughTheDownloaderOnWifi() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI);
        String url = base + "/tone-" + System.nanoTime();
        SoundPlayerManager sounds = SoundPlayerManager.getInstance(app);
        assertFalse(sounds.isCached(url));
        sounds.cacheAudio(url);
        // the file is written before the task's end reaches the main thread: wait for both
        TestHost.waitFor(20_000, 10, () -> sounds.isCached(url) && new File(sounds.getCachePath(url)).length() == BODY.length
                && downloadsEnded());
        // and for the downloader's callback batches to be handed out: Robolectric drops main-thread messages still
        // pending at a test's end, and a dropped batch would block the dispatcher for the tests after this one
        TestHost.waitFor(20_000, 10, DownloadsTest::dispatcherIdle);
        assertTrue(dispatcherIdle());
        assertArrayEquals(BODY, Files.readAllBytes(new File(sounds.getCachePath(url)).toPath()));
    }

    @Test
    public void soundCacheDownloadNeedsWifi() throws Exception {
        network(android.net.ConnectivityManager.TYPE_MOBILE);
        String url = base + "/tone-" + System.nanoTime();
        AtomicReference<DownloadTask> failed = new AtomicReference<>();
        // the sound cache downloads through CacheDownloadManager, whose tasks ask for Wi-Fi; its callback hears the failure
        CacheDownloadManager.startDownload(url, CacheDownloadManager.buildFileName(url), failed::set);
        TestHost.waitFor(20_000, 10, () -> failed.get() != null);
        assertTrue(String.valueOf(failed.get().getErrorCause()),
                String.valueOf(failed.get().getErrorCause()).contains("wifi"));
        assertFalse(SoundPlayerManager.getInstance(app).isCached(url));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stopAllReleasesThePlayingSounds() {
        String url = base + "/tone-" + System.nanoTime();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        SoundPlayerManager sounds = SoundPlayerManager.getInstance(app);
        sounds.play(app, url);
        MediaPlayer player = ((java.util.Map<String, MediaPlayer>) ReflectionHelpers.getField(sounds, "players")).get(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        sounds.stopAll();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(sounds.isPlaying(url));
    }

    @Test
    public void fileRequestWritesTheFileWithProgress() throws Exception {
        File target = new File(app.getCacheDir(), "req-" + System.nanoTime());
        List<Integer> progress = new ArrayList<>();
        AtomicReference<String> failed = new AtomicReference<>();
        VolleyQueueProvider.getDefaultQueue(app).add(new FileDownloadRequest(base + "/file", target.getPath(),
                new FileDownloadRequestListener() {
                    @Override
                    public void onSuccess(int viewType, String viewUrl) {
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        failed.set(errorMsg);
                    }

                    @Override
                    public void onProgress(int percent, String filePath) {
                        progress.add(percent);
                    }
                }));
        TestHost.waitFor(20_000, 10, () -> progress.contains(100));
        assertNull(failed.get());
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void pluginFileIsCheckedAndRetriedUntilGivenUp() throws Exception {
        File file = new File(app.getCacheDir(), "plugin-" + System.nanoTime());
        Files.write(file.toPath(), BODY);
        PluginListBean bean = new PluginListBean("p1", base + "/p1", PluginCache.fileMd5(file));
        List<String> told = new ArrayList<>();
        PluginDownloadCallback callback = new PluginDownloadCallback() {
            @Override
            public void onDownloaded(String id, String filePath) {
                told.add("done " + id);
            }

            @Override
            public void onFailed(String message) {
                told.add("failed");
            }

            @Override
            public void onError(String message) {
                told.add("error");
            }
        };
        DownloadManagerPluginTask good = new DownloadManagerPluginTask(app, bean, file.getPath());
        good.setListener(callback);
        good.checkAndRetry();
        assertEquals(List.of("done p1"), told);

        told.clear();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        DownloadManagerPluginTask bad = new DownloadManagerPluginTask(app, bean, file.getPath());
        bad.setListener(callback);
        for (int i = 0; i <= PluginDownloadTask.MAX_RETRY; i++) {
            bad.checkAndRetry();
        }
        assertFalse(file.exists());
        assertEquals(PluginDownloadTask.MAX_RETRY + 1, bad.getRetryCount());
        assertTrue(told.isEmpty());
        bad.checkAndRetry();
        assertEquals(List.of("failed"), told);

        // a valid file after the last allowed attempt is downloaded, not failed
        told.clear();
        Files.write(file.toPath(), BODY);
        bad.checkAndRetry();
        assertEquals(List.of("done p1"), told);
    }

    @Test
    public void supportedPluginsListLoadedVersions() {
        List<PluginInfo> plugins = List.of(new PluginInfo("gdt_sdk", 5, true), new PluginInfo("com.ks", 3, true),
                new PluginInfo("none", 0, true), new PluginInfo("bd_sdk", 2, false));
        assertEquals("gdt_5_com_ks_3_",
                PluginHostReporter.reportSupportedPlugins(app, plugins, Collections.emptyList()));
    }

    @Test
    public void guideConfigFromTheServer() throws Exception {
        ProductServerStub product = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, product.getUrl());
        try {
            InsideGuideManager guide = InsideGuideManager.getInstance(app);
            guide.refresh();
            TestHost.waitFor(20_000, 10, () -> guide.getGuideConfig() != null);
            PagedListState config = guide.getGuideConfig();
            assertEquals(30, config.page);
            assertEquals(3600, config.total);
            assertEquals(5, config.pageSize);
            assertNull(config.getItems());
            assertEquals("GET", product.getReceived().get(0).method);
        } finally {
            product.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        }
        // a list under the (hidden) key: one item per entry; an item counts as installed only with a titled config
        PagedListState listed = new GuideConfigController(app).parseConfig(new JSONObject("{\"\":[{\"\":\"pkg\"}]}"));
        InsideGuideItem item = listed.getItems().get(0);
        assertEquals("pkg", item.getPackageName());
        assertFalse(item.isInstall());
        assertFalse(item.isDownloadFinish());
    }
}
