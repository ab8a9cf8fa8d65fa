package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestHost.await;
import static unnamed.TestHost.refusedUrl;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;
import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;
import com.obraren.tool.network.volley.CommonServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The SDK's and the app's request classes against the server stand-in: what they send, how answers and errors end. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();
    private Context app;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        if (SceneAdSdk.getParams() == null) {
            SceneAdSdk.preInit((android.app.Application) app, SceneAdParams.builder().build());
        }
    }

    @After
    public void stop() {
        System.clearProperty("http.agent");
    }

    @Test
    public void positionConfigRequestSendsDeviceIdAndGetsEnvelope() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new ConfigNetController(app).requestWithKey("9001", result::set, result::set);
        Object answer = await(10_000, result);
        assertTrue(String.valueOf(answer), answer instanceof JSONObject);
        assertEquals(0, ((JSONObject) answer).getInt("code"));
        ProductServerStub.Received sent = server.getReceived().get(0);
        assertEquals("POST", sent.method);
        assertEquals(SdkDeviceIdProvider.getInstance().getDeviceId(), new JSONObject(sent.body).getString(""));
    }

    @Test
    public void configErrorEnvelopeEndsInServerError() throws Exception {
        server.answer("{", "{\"code\":7,\"msg\":\"no config\",\"data\":null}");
        AtomicReference<Object> result = new AtomicReference<>();
        new ConfigNetController(app).requestWithParams(result::set, result::set);
        Object error = await(10_000, result);
        assertTrue(String.valueOf(error), error instanceof StarbabaServerError);
        assertEquals(7, ((StarbabaServerError) error).getErrorCode());
    }

    @Test
    public void userAgentsAreUploadedEncoded() throws Exception {
        System.setProperty("http.agent", "Agent/1 (test)");
        AtomicReference<Object> result = new AtomicReference<>();
        new ReportNetController(app).uploadUserAgent(result::set, result::set);
        assertTrue(String.valueOf(await(10_000, result)), result.get() instanceof JSONObject);
        assertTrue(server.getReceived().get(0).body, server.getReceived().get(0).body.contains("Agent%2F1+%28test%29"));
    }

    @Test
    public void userAgentRefusedConnectionEndsInErrorListener() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, refusedUrl());
        AtomicReference<Object> result = new AtomicReference<>();
        new UserAgentNetController(app).requestWithUserAgent(result::set, result::set);
        // requestWithUserAgent hands only the error listener's side: wait for it
        assertTrue(String.valueOf(await(10_000, result)), result.get() instanceof NetworkError);
    }

    @Test
    public void appAnswerSuccessFlagAndStatusObject() throws Exception {
        // the app's keys are hidden (""): a true flag under "" is success, an object there is a status, which fails
        // (its return code and business code are one hidden key, so never 1 and 0 at once), a false flag fails
        String[] answers = {"{\"\":true}", "{\"\":{\"\":1}}", "{\"\":false}"};
        Object[] results = new Object[3];
        for (int i = 0; i < answers.length; i++) {
            AtomicReference<Object> result = new AtomicReference<>();
            new VolleyJsonRequest(server.getUrl(), new JSONObject(), result::set, result::set)
                    .deliverResponse(new JSONObject(answers[i]));
            results[i] = result.get();
        }
        assertTrue(String.valueOf(results[0]), results[0] instanceof JSONObject);
        assertTrue(String.valueOf(results[1]), results[1] instanceof CommonServerErrorEx);
        assertEquals(1, ((CommonServerErrorEx) results[1]).getStatus());
        assertTrue(String.valueOf(results[2]), results[2] instanceof CommonServerError
                && !(results[2] instanceof CommonServerErrorEx));
    }

    @Test
    public void errorToastNamesTheErrorKind() {
        assertTrue(ErrorToastHelper.showError(app, new TimeoutError()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.lorvaria.cleaner.R.string.network_error_timeout_tips), ShadowToast.getTextOfLatestToast());

        CommonServerError silent = new CommonServerError("");
        silent.setErrorCode(-100);
        ShadowToast.reset();
        assertTrue(ErrorToastHelper.showError(app, silent));
        assertNull(ShadowToast.getLatestToast());

        assertFalse(ErrorToastHelper.showErrorWithMessage(app, null, " "));
        assertEquals(app.getString(com.lorvaria.cleaner.R.string.network_error_common_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okHttpFetchAnswersOnTheMainThread() {
        AtomicReference<Thread> answeredOn = new AtomicReference<>();
        HttpClientHelper.fetch(server.getUrl(), new HttpFetchCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                answeredOn.set(Thread.currentThread());
            }

            @Override
            public void onError(String msg) {
                answeredOn.set(Thread.currentThread());
            }
        });
        assertEquals(Looper.getMainLooper().getThread(), await(10_000, answeredOn));
    }

    @Test
    public void stringCacheAnswersAFreshEntryWithoutTheNetwork() {
        String url = server.getUrl();
        for (int i = 0; i < 2; i++) {
            AtomicReference<String> answer = new AtomicReference<>();
            StringCache.getInstance(app).fetch(url, 60_000, new RequestResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    answer.set(result);
                }

                @Override
                public void onFail(String message) {
                    answer.set("failed: " + message);
                }
            });
            assertEquals(ProductServerStub.OK_ENVELOPE, await(10_000, answer));
        }
        assertEquals(1, server.getReceived().size());
    }

    @Test
    public void okHttpFetchAndConfigFetch() throws Exception {
        AtomicReference<Object> fetched = new AtomicReference<>();
        HttpClientHelper.fetch(server.getUrl(), new HttpFetchCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                fetched.set(result);
            }

            @Override
            public void onError(String msg) {
                fetched.set(msg);
            }
        });
        assertEquals(ProductServerStub.OK_ENVELOPE, ((BaseResult<?>) await(10_000, fetched)).getBody());

        AtomicReference<Object> config = new AtomicReference<>();
        ConfigFetcher.getInstance(app).fetchConfig(new RequestResultCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData result) {
                config.set(result);
            }

            @Override
            public void onFail(String message) {
                config.set("failed: " + message);
            }
        });
        assertEquals(0, ((ConfigData) await(10_000, config)).getCode());
        assertEquals("GET", server.getReceived().get(1).method);
    }
}
