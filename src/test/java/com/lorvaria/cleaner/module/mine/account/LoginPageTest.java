package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.web.WebPageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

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
}
