package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.OnlyAdNetworks;
import unnamed.StringDecoder;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class NewResultPageActivityTest {

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static final String PATH = "/newResultPage/ResultPageActivity";

    private static String text(NewResultPageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void everyResultTypeOpensWithEmptyFailedAdsAndBackLeaves() throws Exception {
        for (int resultType = 0; resultType <= 6; resultType++) {
            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(""), resultType);
            NewResultPageActivity page = ResultPages.open(NewResultPageActivity.class, PATH, extras);
            ResultPages.settleAds(page);
            assertEquals(resultType, page.resultType);
            assertEquals(1f, page.findViewById(R.id.cclv_logo).getScaleX(), 0.01f);
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildCount());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_ad_screen)).getChildCount());

            page.findViewById(R.id.iv_action_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("type " + resultType + ": back leaves", page.isFinishing());
        }
    }

    @Test
    public void feedAdShowsAndBackShowsTheBackAdWhoseClickLeaves() throws Exception {
        // every ad position is a Umeng native banner (its stand-in shows an "Ad" view)
        OnlyAdNetworks.use("Umeng");
        server.answer("", OnlyAdNetworks.oneAd("Umeng", 3, "u-feed"));
        try {
            NewResultPageActivity page = ResultPages.open(NewResultPageActivity.class, PATH, new Bundle());
            ViewGroup top = page.findViewById(R.id.fl_ad_container);
            assertTrue("the feed ad is shown in its container", TestHost.waitFor(3_000, () -> top.getChildCount() > 0));
            ResultPages.settleAds(page); // the back ad's load ends too

            page.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup screen = page.findViewById(R.id.fl_ad_screen);
            assertEquals("back shows the back ad first", View.VISIBLE, screen.getVisibility());
            assertFalse(page.isFinishing());
            screen.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("a click on the back ad leaves the page", page.isFinishing());
        } finally {
            OnlyAdNetworks.clearLoadedAds();
        }
    }

    @Test
    public void showsTheTextsItWasStartedWith() throws Exception {
        // every extra of the page sits under the same hidden key, so one text stands for title, tip, desc and content
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(""), "Freed 120 MB");
        NewResultPageActivity page = ResultPages.open(NewResultPageActivity.class, PATH, extras);
        assertEquals("Freed 120 MB", text(page, R.id.tv_news_type));
        assertEquals("Freed 120 MBFreed 120 MB", text(page, R.id.tv_tips_first));
        assertEquals("Freed 120 MB", text(page, R.id.tv_tips_second));
    }

    @Test
    public void withoutNetworkTheDeepCleanCountdownRunsTheScanAndShowsItsResult() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ResultPages.setServerSetting("reward_ad_types", "0");
        NewResultPageActivity page = ResultPages.open(NewResultPageActivity.class, PATH, new Bundle());
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_layout).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("100%", text(page, R.id.tv_deep_clean_scan_progress));
        assertEquals(View.GONE, page.findViewById(R.id.deep_clean_scan_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_end_layout).getVisibility());
        assertEquals(text(page, R.id.deep_clean_size), text(page, R.id.tv_deep_clean_result_size));

        page.findViewById(R.id.iv_deep_clean_result_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A tap on deep clean before its countdown ends stops the countdown, so the reward video is asked for once. */
    @Test
    public void deepCleanTappedBeforeTheCountdownEndsPlaysTheRewardVideoOnce() throws Exception {
        ResultPages.setServerSetting("reward_ad_types", "0");
        NewResultPageActivity page = ResultPages.open(NewResultPageActivity.class, PATH, new Bundle());
        // the reward video is loaded: a worker that counts the plays asked of it
        ReflectionHelpers.<VideoAdWorker>getField(page, "mRewardVideoWorker").destroy();
        int[] plays = {0};
        ReflectionHelpers.setField(page, "mRewardVideoWorker", new VideoAdWorker(page, "") {
            @Override
            public void show(Activity activity) {
                plays[0]++;
            }
        });
        ReflectionHelpers.setField(page, "recordAdLoadOrShowFail", false);

        page.findViewById(R.id.deep_clean_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, plays[0]);
    }
}
