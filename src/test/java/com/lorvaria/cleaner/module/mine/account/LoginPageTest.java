package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.web.WebPageTest;
import com.lorvaria.cleaner.wxapi.WXEntryActivity;
import com.lorvaria.server.ProductServerStub;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HostProvider;
import unnamed.Router;
import unnamed.ServiceRouter;
import unnamed.TestHost;
import unnamed.UserInfoCallback;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    /** The login route opens the login screen on its fragment container; the code adds no fragment to it yet. */
    @Test
    public void loginRouteOpensTheContainerScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        Router.getInstance().build("/account/login").navigation(app);
        Intent started = WebPageTest.nextStarted(app);
        assertNotNull("the route starts the login screen", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        assertNotNull(container);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** WeChat answers a sign-in by starting the app's entry page: its answer reaches the login callback through the server's login. */
    @Test
    public void wechatSignInAnswerReachesTheLoginCallback() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestHost.installWechat(app);
        ProductServerStub server = ProductServerStub.start();
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
        try {
            AtomicReference<Object> answer = new AtomicReference<>();
            ServiceRouter.getInstance().getAccountService().login(new UserInfoCallback() {
                @Override
                public void onSuccess(UserInfoBean user) {
                    answer.set(user);
                }

                @Override
                public void onFailure(String message) {
                    answer.set(message);
                }
            });
            assertNull("the sign-in waits for WeChat: " + answer.get(), answer.get());
            shadowOf(app).getNextStartedActivity(); // the request the WeChat SDK sent to WeChat

            // WeChat's answer, sent as WeChat sends it to the app's entry page
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "auth-code";
            MMessageActV2.Args message = new MMessageActV2.Args();
            message.targetPkgName = app.getPackageName();
            message.bundle = new Bundle();
            resp.toBundle(message.bundle);
            message.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.send(app, message);
            Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            TestHost.await(5_000, answer);

            assertTrue("signed in: " + answer.get(), answer.get() instanceof UserInfoBean);
            assertEquals("auth-code", ((UserInfoBean) answer.get()).accessToken);
            assertEquals("the WeChat user was logged in on the server", 1, server.getReceived().size());
        } finally {
            server.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        }
    }
}
