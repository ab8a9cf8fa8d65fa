package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.CacheTimeStore;
import unnamed.InteractionAdView;
import unnamed.MbNativeAdView;
import unnamed.OnlyAdNetworks;
import unnamed.StringDecoder;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ResultPageActivityTest {

    /** The app's requests (the ad positions' config, the start's reports) go to the server stand-in. */
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static final String PATH = "/resultpage/ResultPageActivity";

    private static Bundle type(int resultType) {
        Bundle extras = new Bundle();
        // the key the page's start(...) and its injector use
        extras.putInt(StringDecoder.decode(""), resultType);
        return extras;
    }

    @Test
    public void resultTypesShowTheirTipsAndLeaveFailedAdsEmpty() throws Exception {
        // types 1-3 highlight their value in a colour whose name is a hidden string: Color.parseColor("") throws
        for (int resultType : new int[]{0, 4, 5, 6}) {
            ResultPageActivity page = ResultPages.open(ResultPageActivity.class, PATH, type(resultType));
            ResultPages.settleAds(page);
            assertEquals(resultType, page.resultType);
            View logo = page.findViewById(R.id.cclv_logo);
            assertEquals("type " + resultType + ": the completion logo has grown in", 1f, logo.getScaleX(), 0.01f);
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_tips_first).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.deep_clean_layout).getVisibility());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildCount());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_ad_screen)).getChildCount());
            page.finish();
        }
    }

    @Test
    public void feedAdShowsThroughTheAdSdkInItsContainer() throws Exception {
        // every ad position is a CSJ mediation feed ad (its stand-in renders an express "Ad" view); the screen ad is
        // off: its worker has no container, which that ad needs, and would take the back ad's pooled one (README)
        OnlyAdNetworks.use("CsjMediation");
        server.answer("", OnlyAdNetworks.oneAd("CsjMediation", 3, "c-feed"));
        SharedPreferences adSwitches = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("ad_manager_config", Context.MODE_PRIVATE);
        adSwitches.edit().putBoolean("result_page_ad_enabled", false).commit();
        try {
            ResultPageActivity page = ResultPages.open(ResultPageActivity.class, PATH, type(0));
            ResultPages.settleAds(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the top feed ad is shown in its container",
                    ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        } finally {
            adSwitches.edit().clear().commit();
            OnlyAdNetworks.clearLoadedAds();
        }
    }

    @Test
    public void deepCleanCountdownPlaysTheRewardVideoThenShowsTheResult() throws Exception {
        // every ad position is a Baidu reward video, whose stand-in plays through when shown
        OnlyAdNetworks.use("Baidu");
        server.answer("", OnlyAdNetworks.oneAd("Baidu", 6, "b-reward"));
        try {
            ResultPages.setServerSetting("deep_clean_types", "0");
            ResultPageActivity page = ResultPages.open(ResultPageActivity.class, PATH, type(0));
            ResultPages.settleAds(page);
            // the 4 s countdown clicks the deep clean by itself: the video plays, and its close shows the result
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.GONE, page.findViewById(R.id.deep_clean_scan_view).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_end_layout).getVisibility());
        } finally {
            ResultPages.setServerSetting("deep_clean_types", "");
            OnlyAdNetworks.clearLoadedAds();
        }
    }

    @Test
    public void deepCleanCountdownFallsBackToTheScanWhenTheVideoFailsThenShowsItsResult() throws Exception {
        ResultPages.setServerSetting("deep_clean_types", "0");
        ResultPageActivity page = ResultPages.open(ResultPageActivity.class, PATH, type(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_layout).getVisibility());
        String size = ((android.widget.TextView) page.findViewById(R.id.deep_clean_size)).getText().toString();
        int count = Integer.parseInt(size);
        assertTrue(count >= 100 && count < 500);

        ResultPages.awaitRewardVideoFailed(page);
        // the 4 s countdown clicks the deep clean by itself; without a video the scan runs to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("100%", ((android.widget.TextView) page.findViewById(R.id.tv_deep_clean_scan_progress)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.deep_clean_scan_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_end_layout).getVisibility());
        assertEquals(size, ((android.widget.TextView) page.findViewById(R.id.tv_deep_clean_result_size)).getText().toString());

        // back from the result leaves the page
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backLeavesThePageOnceTheBackInterstitialFailsAndSavesTheCleanTime() throws Exception {
        ResultPageActivity page = ResultPages.open(ResultPageActivity.class, PATH, type(0));
        page.findViewById(R.id.iv_action_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertNotEquals(0L, CacheTimeStore.getInstance().getStoredTime());
    }

    @Test
    public void backAdsButtonAnimationRunsOncePerRenderAndEndsWhenTheAdCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        int running = ValueAnimator.getCurrentAnimationsCount();
        InteractionAdView render = new InteractionAdView(activity, screen);
        render.setNativeDate(new MbNativeAdView(null, new Campaign(), (MBNativeHandler) null, null));
        render.setNativeDate(new MbNativeAdView(null, new Campaign(), (MBNativeHandler) null, null));
        assertEquals("one button animation for the ad shown", running + 1, ValueAnimator.getCurrentAnimationsCount());
        render.getCloseBtn().performClick();
        assertEquals("the closed ad's button animation ends", running, ValueAnimator.getCurrentAnimationsCount());
    }
}
