package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private static final byte[] BODY = new byte[256 * 1024];

    static {
        new Random(7).nextBytes(BODY);
    }

    private HttpServer server;
    private String base;
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private volatile boolean slow;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range == null ? "" : range);
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, BODY.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < BODY.length; i += 4096) {
                    out.write(BODY, i, Math.min(4096, BODY.length - i));
                    out.flush();
                    if (slow) sleep(20);
                }
            } catch (Exception ignored) {
                // the client paused
            }
        });
        server.createContext("/missing.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = ApplicationProvider.getApplicationContext();
        FileDownloader.init(context);
    }

    @After
    public void tearDown() {
        FileDownloader.getInstance().pauseAll();
        server.stop(0);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    private File target(String name) {
        Context context = ApplicationProvider.getApplicationContext();
        return new File(context.getCacheDir(), name + System.nanoTime());
    }

    static class Recorder extends FileDownloadListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile int lastProgress;
        volatile Throwable error;

        @Override
        public void started(DownloadTask task) {
            events.add("started");
        }

        @Override
        public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
            lastProgress = soFarBytes;
            events.add("progress");
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            error = e;
            events.add("error");
        }

        @Override
        public void completed(DownloadTask task) {
            events.add("completed");
        }

        @Override
        public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
            events.add("paused");
        }

        @Override
        public void blockComplete(DownloadTask task, int soFarBytes, int totalBytes) {
            events.add("pending");
        }

        boolean over() {
            return events.contains("completed") || events.contains("error") || events.contains("paused");
        }
    }

    @Test
    public void downloadWritesTheFileWithProgressAndCompletion() throws Exception {
        File file = target("plain");
        Recorder listener = new Recorder();
        DownloadTask task = FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath())
                .setListener(listener);
        task.start();

        TestHost.waitFor(20_000, 10, listener::over);

        assertTrue(listener.events.toString(), listener.events.contains("completed"));
        assertTrue(listener.events.contains("started"));
        assertTrue(listener.events.contains("progress"));
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void pausedDownloadResumesWithRange() throws Exception {
        File file = target("resume");
        slow = true;
        Recorder first = new Recorder();
        DownloadTask task = FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath())
                .setListener(first);
        task.start();
        TestHost.waitFor(20_000, 10, () -> first.lastProgress > 0);
        task.pause();
        TestHost.waitFor(20_000, 10, first::over);
        assertTrue(first.events.toString(), first.events.contains("paused"));
        slow = false;

        Recorder second = new Recorder();
        FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath())
                .setListener(second).start();
        TestHost.waitFor(20_000, 10, second::over);

        assertTrue(second.events.toString(), second.events.contains("completed"));
        String range = ranges.get(ranges.size() - 1);
        assertTrue(ranges.toString(), range.startsWith("bytes=") && !range.startsWith("bytes=0-"));
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void queueSetForceReDownloadFetchesADownloadedFileAgain() {
        File file = target("again");
        Recorder first = new Recorder();
        FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath()).setListener(first).start();
        TestHost.waitFor(20_000, 10, first::over);
        int requests = ranges.size();

        Recorder second = new Recorder();
        new FileDownloadQueueSet(second).setForceReDownload(true)
                .setTasks(FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath()))
                .startTasks();
        TestHost.waitFor(20_000, 10, second::over);

        assertTrue(second.events.toString(), second.events.contains("completed"));
        assertTrue(ranges.toString(), ranges.size() > requests);
    }

    @Test
    public void missingFileEndsInError() {
        File file = target("missing");
        Recorder listener = new Recorder();
        FileDownloader.getInstance().createTask(base + "/missing.bin").setPath(file.getPath())
                .setListener(listener).start();

        TestHost.waitFor(20_000, 10, listener::over);

        assertEquals(listener.events.toString(), "error", listener.events.get(listener.events.size() - 1));
        assertNotNull(listener.error);
        assertTrue(!file.exists());
    }

    @Test
    public void adapterListenerIsToldTheSizesOfTheConnection() {
        File file = target("adapter");
        List<Long> told = new CopyOnWriteArrayList<>();
        Recorder ends = new Recorder();
        DownloadListenerAdapter listener = new DownloadListenerAdapter() {
            @Override
            public void onDownloadEvent(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
                told.add(soFarBytes);
                told.add(totalBytes);
            }

            @Override
            public void onDownloadCompleted(DownloadTask task, long soFarBytes, long totalBytes) {
                told.add(totalBytes);
            }

            @Override
            public void onProgressUpdate(DownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            public void onDownloadResumed(DownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            public void started(DownloadTask task) {
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                ends.error(task, e);
            }

            @Override
            public void completed(DownloadTask task) {
                ends.completed(task);
            }
        };
        slow = true;
        FileDownloader.getInstance().createTask(base + "/file.bin").setPath(file.getPath()).setListener(listener).start();
        TestHost.waitFor(20_000, 10, ends::over);

        assertTrue(ends.events.toString(), ends.events.contains("completed"));
        assertTrue(told.toString(), told.size() > 3);
        // a fresh download connects at 0 bytes, and each progress tells the total (of the connection, or the end's)
        assertEquals(0L, (long) told.get(0));
        for (long total : told.subList(2, told.size())) {
            assertTrue(told.toString(), total == told.get(1) || total == BODY.length);
        }
    }
}
