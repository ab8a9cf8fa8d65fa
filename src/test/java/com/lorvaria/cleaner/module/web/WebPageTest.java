package com.lorvaria.cleaner.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.module.mine.account.AccountServiceImpl;
import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.HostProvider;
import unnamed.Router;
import unnamed.TestHost;
import unnamed.WechatUserInfo;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** Opens the web page screen by its route with a local page, as the app's launch() does. */
    static CommonWebViewActivity openPage(String url) {
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build(CommonWebViewActivity.PATH).withString(CommonWebViewActivity.KEY_URL, url)
                .navigation(app);
        Intent started = nextStarted(app);
        assertNotNull("the route starts the web page screen", started);
        return Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
    }

    /** Waits for the page ARouter starts (its interceptors run on ARouter's own thread first). */
    public static Intent nextStarted(Application app) {
        Intent[] started = new Intent[1];
        TestHost.waitFor(5_000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Sends a call through the DWebView as a page does; returns what the method answered (or returned). */
    static String call(DWebView webView, String method, String argJson) {
        List<Object> answers = new ArrayList<>();
        Object returned = webView.callNative(method, argJson, (value, complete) -> answers.add(value));
        shadowOf(Looper.getMainLooper()).idle();
        return answers.isEmpty() ? (returned == null ? null : String.valueOf(returned))
                : String.valueOf(answers.get(answers.size() - 1));
    }

    @Test
    public void pageCallsReachTheBridge() throws Exception {
        File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<html><body>page</body></html>".getBytes());
        String url = "file://" + page.getAbsolutePath();
        CommonWebViewActivity activity = openPage(url);
        DWebView webView = activity.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        assertEquals("", new JSONObject(call(webView, "getNetworkState", "{}")).getString(""));
        assertTrue(new JSONObject(call(webView, "getStatusBarHeight", "{}")).has(""));

        call(webView, "close", "{}");
        assertTrue(activity.isFinishing());
    }

    /** A page's call with a callback (DSBridge's JS names it under "_dscbstub") gets the method's late answer there. */
    @Test
    public void lateAnswerReachesThePagesCallback() throws Exception {
        DWebView webView = openPage("file:///android_asset/none.html").getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method pageCall = bridge.getClass().getMethod("call", String.class, String.class);
        pageCall.setAccessible(true);
        pageCall.invoke(bridge, "getStatusBarHeight", "{\"_dscbstub\":\"dscb0\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dscb0(" + JSONObject.quote(call(webView, "getStatusBarHeight", "{}")) + ");delete window.dscb0",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void loginWithoutWechatEndsInError() {
        CommonWebViewActivity activity = openPage("file:///android_asset/none.html");
        String answer = call(activity.getWebView(), "login", "{}");
        assertNotNull("login answers the page", answer);
        assertEquals("{\"\":0}", answer);
    }

    /** A page's WeChat bind: WeChat signs the user in, the server binds it, and the page hears the success. */
    @Test
    public void wechatBindAnswersThePageWithItsSuccess() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestHost.installWechat(app);
        ProductServerStub server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        try {
            DWebView webView = openPage("file:///android_asset/none.html").getWebView();
            List<Object> answers = new CopyOnWriteArrayList<>();
            webView.callNative("bind", "{}", (value, complete) -> answers.add(value));
            WechatUserInfo user = new WechatUserInfo();
            user.openId = "open-1";
            user.name = "Nick";
            AccountServiceImpl.onWechatAuthResult(user, null); // WeChat's answer to the sign-in
            assertTrue("the bind answers the page", TestHost.waitFor(5_000, () -> !answers.isEmpty()));
            assertEquals("{\"\":1}", answers.get(0));
        } finally {
            server.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        }
    }
}
