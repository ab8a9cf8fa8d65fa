package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.TestHost.await;
import static unnamed.TestHost.refusedUrl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.annimon.stream.Optional;
import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.net.Award;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's request classes against the server stand-in: answers and statistics delivered, server errors and refusals
 * end in their error paths; the statistics store retries an insert that meets a locked database.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsRequestTest {

    private ProductServerStub server;
    private Context app;

    @Before
    public void startServer() throws Exception {
        server = ProductServerStub.start();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
    }

    @Test
    public void statHandlerRetriesASecondLockedInsert() throws Exception {
        Thread open = new Thread(() -> StatDatabaseHolder.database().getOpenHelper().getWritableDatabase());
        open.start();
        open.join();
        // a second connection holds the statistics database's write lock
        SQLiteDatabase other = SQLiteDatabase.openDatabase(app.getDatabasePath(StatDatabase.NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        other.beginTransaction();
        try {
            StatDbHandler stats = new StatDbHandler(batch -> { }, null);
            Message insert = Message.obtain(null, 104 /* insert one statistic */,
                    StatHelper.createStat("event", new JSONObject()));
            AtomicReference<Throwable> thrown = new AtomicReference<>();
            // the message met the locked database once and is handled again while it still is
            Thread worker = new Thread(() -> {
                try {
                    stats.handleMessage(insert);
                    stats.handleMessage(insert);
                } catch (Throwable e) {
                    thrown.set(e);
                }
            });
            worker.start();
            worker.join();
            assertNull(String.valueOf(thrown.get()), thrown.get());
        } finally {
            other.endTransaction();
            other.close();
        }
    }

    @Test
    public void commerceStatusIsPostedAndAnswered() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        AtomicReference<Object> result = new AtomicReference<>();
        new CommerceNetController(app).postCommerceStatus(2, result::set, result::set);
        Object answer = await(5_000, result);
        assertTrue(String.valueOf(answer), answer instanceof JSONObject);
        assertEquals(0, ((JSONObject) answer).optInt("code", -1));
        assertEquals("POST", server.getReceived().get(0).method);
    }

    @Test
    public void countServerErrorIsNotStored() throws Exception {
        // the count path is hidden, so the source number follows the host: /1, a path the server refuses
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl() + "/");
        AtomicReference<Object> result = new AtomicReference<>();
        new CountNetController(app).requestCount(1, result::set, result::set);
        assertTrue(String.valueOf(result.get()), await(5_000, result) instanceof ServerError);
        assertEquals("", AppSettingsStore.getInstance(app).getString());
    }

    @Test
    public void okHttpServerErrorEnvelopeBecomesServerError() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        OkHttpJsonRequest request = new OkHttpJsonRequest(new RequestParams(
                NetRequest.requestBuilder(app).Url(server.getUrl() + "/unknown").Json(new JSONObject()), null));
        request.setSuccessListener(result::set);
        request.setErrorListener(result::set);
        request.executeRequest();
        Object error = await(5_000, result);
        assertTrue(String.valueOf(error), error instanceof StarbabaServerError);
        assertEquals(500, ((StarbabaServerError) error).getErrorCode());
        assertEquals("unknown path", ((StarbabaServerError) error).getMessage());
    }

    @Test
    public void okHttpRefusedConnectionBecomesNetworkError() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        OkHttpJsonRequest request = new OkHttpJsonRequest(new RequestParams(
                NetRequest.requestBuilder(app).Url(refusedUrl()).Json(new JSONObject()), null));
        request.setSuccessListener(result::set);
        request.setErrorListener(result::set);
        request.executeRequest();
        assertTrue(String.valueOf(result.get()), await(5_000, result) instanceof NetworkError);
    }

    @Test
    public void okHttpBodyCutShortBecomesNetworkError() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = socket.accept()) {
                    // the answer promises more than it sends, then reads the request out
                    client.setSoTimeout(5_000);
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes(StandardCharsets.US_ASCII));
                    client.shutdownOutput();
                    while (client.getInputStream().read() != -1) { }
                } catch (IOException ignored) {
                    // the client went away
                }
            }).start();
            AtomicReference<Object> result = new AtomicReference<>();
            OkHttpJsonRequest request = new OkHttpJsonRequest(new RequestParams(NetRequest.requestBuilder(app)
                    .Url("http://127.0.0.1:" + socket.getLocalPort()).Json(new JSONObject()), null));
            request.setSuccessListener(result::set);
            request.setErrorListener(result::set);
            request.executeRequest();
            assertTrue(String.valueOf(result.get()), await(5_000, result) instanceof NetworkError);
        }
    }

    @Test
    public void awardRefusedConnectionGivesEmptyAnswer() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, refusedUrl());
        AtomicReference<Optional<Award>> result = new AtomicReference<>();
        new AwardController(app).requestAward(result::set);
        assertFalse(await(5_000, result).isPresent());
    }

    @Test
    public void adStatisticsAndSdkEventsReachTheServer() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        StatisticsReporter.reportAdClick(new StatisticsAdBean());
        StatisticsReporter2.reportAdShow(0, "position-7", "12.5", "source-a");

        assertTrue(server.awaitRequests(2, 5000));
        String bodies = server.getReceived().toString();
        // the reporter's own event name and keys are hidden (""), so the click is the event with an empty name
        assertTrue(bodies, bodies.contains("\"event\":\"\""));
        assertTrue(bodies, bodies.contains("\"event\":\"ad_show\"") && bodies.contains("\"ecpm\":\"12.5\""));
    }

    @Test
    public void prejudgeErrorAnswerAndRefusedConnectionAnswerNothing() throws Exception {
        server.answer("", "{\"code\":500,\"msg\":\"down\",\"data\":null}");
        for (String url : new String[]{server.getUrl(), refusedUrl()}) {
            System.setProperty(HostProvider.SERVER_URL_PROPERTY, url);
            AtomicReference<Object> result = new AtomicReference<>();
            SceneAdSdk.prejudgeNatureChannel(bean -> result.set(bean != null ? bean : "none"));
            assertEquals(url, "none", await(5_000, result));
        }
        assertEquals("the prejudge was asked at the server's root", "/", server.getReceived().get(0).path);
    }

    @Test
    public void winNoticeRefusedConnectionEndsInErrorListener() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        VolleyStringRequest request = VolleyStringRequest.newBuilder(app)
                .setUrl(refusedUrl())
                .setSuccessListener(result::set)
                .setErrorListener(result::set)
                .build();
        request.send();
        assertTrue(String.valueOf(result.get()), await(5_000, result) instanceof NetworkError);
    }
}
