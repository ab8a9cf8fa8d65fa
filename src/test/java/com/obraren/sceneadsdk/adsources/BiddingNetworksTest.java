package com.obraren.sceneadsdk.adsources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.OnlyAdNetworks;
import unnamed.TestHost;

/**
 * A position config naming GDT, CSJ (Pangle) or Mintegral ("mobvista") makes AdWorker load and show through that
 * network's source, loader and stand-in SDK; server-side bids ask the SDK's server (the test's) for their price.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingNetworksTest {
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Before
    public void start() throws Exception {
        OnlyAdNetworks.use("GDT", "CSJ", "mobvista");
    }

    /** Bodies of the requests the server received. */
    private List<String> received() {
        List<String> bodies = new ArrayList<>();
        server.getReceived().forEach(r -> bodies.add(r.body));
        return bodies;
    }

    private FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /** Loads the position, shows it when loaded and returns the worker's events (more come as the ad is used). */
    private List<String> loadAndShow(String position, String config, FrameLayout container, String tips)
            throws InterruptedException {
        // the position id goes under a hidden key, so every request not answered otherwise gets this config
        server.answer("", "{\"code\":0," + config.substring(1));
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        params.setVideoTips(tips);
        Activity activity = (Activity) container.getContext();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, OnlyAdNetworks.recorder(events));
        worker.load();
        TestHost.waitFor(3_000, () -> !events.isEmpty());
        if (events.contains("loaded")) {
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    /** The stand-in's "Ad" placeholder view inside the group, null when there is none. */
    private static TextView placeholder(View view) {
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = placeholder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickDialogAdThenClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the interstitial shows in a dialog", dialog.isShowing());
        placeholder(dialog.getWindow().getDecorView()).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gdtSplashShowsInTheContainerAndIsDismissedAfterItsTime() throws InterruptedException {
        FrameLayout container = container();
        List<String> events = loadAndShow("9301", "{\"stgId\":\"s1\",\"adConfig\":["
                + "{\"adId\":\"g-splash\",\"adPlatform\":\"GDT\",\"adType\":7,\"ecpm\":10,\"priority\":1}]}", container, null);

        placeholder(container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(com.qq.e.comm.util.GdtStandIn.SPLASH_MILLIS));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        assertNull("the splash is gone", placeholder(container));
    }

    @Test
    public void gdtInterstitialAfterAnEmptySlotShowsInADialog() throws InterruptedException {
        List<String> events = loadAndShow("9302", "{\"stgId\":\"s2\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"GDT\",\"adType\":1,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"g-inter\",\"adPlatform\":\"GDT\",\"adType\":1,\"ecpm\":20,\"priority\":2}]}", container(), null);

        clickDialogAdThenClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void gdtRewardAndFullScreenVideosPlayThrough() throws InterruptedException {
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), loadAndShow("9303", "{\"stgId\":\"s3\",\"adConfig\":["
                + "{\"adId\":\"g-reward\",\"adPlatform\":\"GDT\",\"adType\":2,\"ecpm\":10,\"priority\":1}]}", container(), null));

        // the full-screen video is an interstitial that plays its video when shown
        List<String> events = loadAndShow("9304", "{\"stgId\":\"s4\",\"adConfig\":["
                + "{\"adId\":\"g-full\",\"adPlatform\":\"GDT\",\"adType\":5,\"ecpm\":10,\"priority\":1}]}", container(), null);
        clickDialogAdThenClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void gdtBannerBidsItsOwnEcpmLevelAboveTheWaterfallAndClosesOnItsButton() throws InterruptedException {
        // GDT's configured price is 1, its ad's eCPM level 60: above CSJ's configured 30
        FrameLayout container = container();
        List<String> events = loadAndShow("9305", "{\"stgId\":\"s5\","
                + "\"bidConfigs\":[{\"adId\":\"g-banner\",\"adPlatform\":\"GDT\",\"adType\":4,\"ecpm\":1}],"
                + "\"adConfig\":[{\"adId\":\"c-banner\",\"adPlatform\":\"CSJ\",\"adType\":10,\"ecpm\":30,\"priority\":1}]}",
                container, null);

        TextView ad = placeholder(container);
        assertTrue("GDT's express view holds the ad", ad.getParent() instanceof com.qq.e.ads.nativ.NativeExpressADView);
        ad.performClick();
        ad.performLongClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void gdtServerBidPriceWinsOverTheWaterfall() throws InterruptedException {
        // property 5: GDT asks the server for its price first (8000 cents), then loads the won ad
        server.answer("g-s2s", "{\"code\":0,\"msg\":\"\",\"requestId\":\"r1\",\"data\":[{\"prices\":[{\"price\":\"8000\",\"token\":\"t1\"}]}]}");
        FrameLayout container = container();
        List<String> events = loadAndShow("9306", "{\"stgId\":\"s6\","
                + "\"bidConfigs\":[{\"adId\":\"g-s2s\",\"adPlatform\":\"GDT\",\"adType\":4,\"ecpm\":1,\"property\":5}],"
                + "\"adConfig\":[{\"adId\":\"c-banner\",\"adPlatform\":\"CSJ\",\"adType\":10,\"ecpm\":30,\"priority\":1}]}",
                container, null);

        assertEquals(Arrays.asList("loaded", "showed"), events);
        assertTrue("GDT's express view holds the ad", placeholder(container).getParent() instanceof com.qq.e.ads.nativ.NativeExpressADView);
        assertTrue("the bid request names the placement and GDT's buyer id", received().stream().anyMatch(
                r -> r.contains("g-s2s") && r.contains(com.qq.e.comm.managers.GDTAdSdk.BUYER_ID)));
    }

    @Test
    public void csjBannerAfterAnEmptySlotShowsAndItsDislikeRemovesIt() throws InterruptedException {
        FrameLayout container = container();
        List<String> events = loadAndShow("9311", "{\"stgId\":\"s11\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"CSJ\",\"adType\":10,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"c-banner\",\"adPlatform\":\"CSJ\",\"adType\":10,\"ecpm\":20,\"priority\":2}]}", container, null);

        placeholder(container).performClick();
        placeholder(container).performLongClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        assertNull(placeholder(container));
    }

    @Test
    public void csjDrawFeedShowsInTheContainer_interstitialInADialog() throws InterruptedException {
        FrameLayout container = container();
        List<String> events = loadAndShow("9312", "{\"stgId\":\"s12\",\"adConfig\":["
                + "{\"adId\":\"c-draw\",\"adPlatform\":\"CSJ\",\"adType\":7,\"ecpm\":20,\"priority\":1}]}", container, null);
        placeholder(container).performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);

        events = loadAndShow("9313", "{\"stgId\":\"s13\",\"adConfig\":["
                + "{\"adId\":\"c-inter\",\"adPlatform\":\"CSJ\",\"adType\":9,\"ecpm\":20,\"priority\":1}]}", container(), null);
        clickDialogAdThenClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void csjVideosPlayThroughWithTheWorkersTip() throws InterruptedException {
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), loadAndShow("9314", "{\"stgId\":\"s14\",\"adConfig\":["
                + "{\"adId\":\"c-reward\",\"adPlatform\":\"CSJ\",\"adType\":6,\"ecpm\":10,\"priority\":1}]}", container(), "watch to earn"));
        assertEquals("watch to earn", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("loaded", "showed", "closed"), loadAndShow("9315", "{\"stgId\":\"s15\",\"adConfig\":["
                + "{\"adId\":\"c-full\",\"adPlatform\":\"CSJ\",\"adType\":12,\"ecpm\":10,\"priority\":1}]}", container(), null));
        assertEquals(Arrays.asList("loaded", "showed", "closed"), loadAndShow("9316", "{\"stgId\":\"s16\",\"adConfig\":["
                + "{\"adId\":\"c-full-inter\",\"adPlatform\":\"CSJ\",\"adType\":11,\"ecpm\":10,\"priority\":1}]}", container(), null));
    }

    @Test
    public void csjFullScreenVideoSkippedThenClosedHidesTheWorkersTip() throws InterruptedException {
        server.answer("", "{\"code\":0,\"stgId\":\"s18\",\"adConfig\":["
                + "{\"adId\":\"c-full-skip\",\"adPlatform\":\"CSJ\",\"adType\":12,\"ecpm\":10,\"priority\":1}]}");
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        params.setVideoTips("watch to earn");
        Activity activity = (Activity) container().getContext();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9318"), params, OnlyAdNetworks.recorder(events));
        worker.load();
        TestHost.waitFor(3_000, () -> !events.isEmpty());
        assertEquals(Collections.singletonList("loaded"), events);

        // the stand-in's player always plays through: the user's skip and close are told to the worker's listener
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener player =
                ReflectionHelpers.getField(ReflectionHelpers.getField(worker, "showLoader"), "interactionListener");
        player.onAdShow();
        assertEquals("watch to earn", VideoAdFloatController.getIns(activity).getTip());
        player.onSkippedVideo();
        player.onAdClose();
        assertNull("the tip goes with the closed ad", VideoAdFloatController.getIns(activity).getTip());
    }

    @Test
    public void csjBidFromTheBiddingServiceWinsAndLoadsWithItsMarkup() throws InterruptedException {
        server.answer("token:c-bid", "{\"code\":0,\"msg\":\"\",\"price\":\"90\",\"adm\":\"adm-1\"}");
        FrameLayout container = container();
        List<String> events = loadAndShow("9317", "{\"stgId\":\"s17\","
                + "\"bidConfigs\":[{\"adId\":\"c-bid\",\"adPlatform\":\"CSJ\",\"adType\":10,\"ecpm\":1}],"
                + "\"adConfig\":[{\"adId\":\"g-banner\",\"adPlatform\":\"GDT\",\"adType\":4,\"ecpm\":30,\"priority\":1}]}",
                container, null);

        assertEquals(Arrays.asList("loaded", "showed"), events);
        assertTrue("CSJ's view, not GDT's, holds the ad",
                !(placeholder(container).getParent() instanceof com.qq.e.ads.nativ.NativeExpressADView));
        assertTrue("the bid request carries CSJ's bidding token", received().stream().anyMatch(
                r -> r.contains("token:c-bid")));
    }

    @Test
    public void mintegralNativeAfterAnEmptyUnitRegistersItsView() throws InterruptedException {
        FrameLayout container = container();
        List<String> events = loadAndShow("9321", "{\"stgId\":\"s21\",\"adConfig\":["
                + "{\"adId\":\"\",\"adPlatform\":\"mobvista\",\"adType\":3,\"ecpm\":30,\"priority\":1},"
                + "{\"adId\":\"m-native\",\"adPlatform\":\"mobvista\",\"adType\":3,\"ecpm\":20,\"priority\":2}]}", container, null);

        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void mintegralNativeLoadsForAWorkerWithoutParams() throws InterruptedException {
        server.answer("", "{\"code\":0,\"stgId\":\"s25\",\"adConfig\":["
                + "{\"adId\":\"m-native\",\"adPlatform\":\"mobvista\",\"adType\":3,\"ecpm\":20,\"priority\":1}]}");
        List<String> events = new ArrayList<>();
        Activity activity = (Activity) container().getContext();
        new AdWorker(activity, new SceneAdRequest("9325"), null, OnlyAdNetworks.recorder(events)).load();
        TestHost.waitFor(3_000, () -> !events.isEmpty());
        assertEquals(Collections.singletonList("loaded"), events);
    }

    @Test
    public void mintegralAdvancedNativeShowsAndCloses_rewardVideoPlaysThrough() throws InterruptedException {
        FrameLayout container = container();
        List<String> events = loadAndShow("9322", "{\"stgId\":\"s22\",\"adConfig\":["
                + "{\"adId\":\"m-adv\",\"adPlatform\":\"mobvista\",\"adType\":4,\"ecpm\":20,\"priority\":1}]}", container, null);
        placeholder(container).performClick();
        placeholder(container).performLongClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);

        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), loadAndShow("9323", "{\"stgId\":\"s23\",\"adConfig\":["
                + "{\"adId\":\"m-reward\",\"adPlatform\":\"mobvista\",\"adType\":6,\"ecpm\":10,\"priority\":1}]}", container(), null));
    }

    @Test
    public void mintegralServerBidWithoutAPriceHandsOnToTheNextLevel() throws InterruptedException {
        // property 5: the ad request goes to the server first; its answer has no bid, so the next level loads
        FrameLayout container = container();
        List<String> events = loadAndShow("9324", "{\"stgId\":\"s24\",\"adConfig\":["
                + "{\"adId\":\"m-s2s\",\"adPlatform\":\"mobvista\",\"adType\":6,\"ecpm\":30,\"priority\":1,\"property\":5},"
                + "{\"adId\":\"m-native\",\"adPlatform\":\"mobvista\",\"adType\":3,\"ecpm\":20,\"priority\":2}]}", container, null);

        assertEquals(Arrays.asList("loaded", "showed"), events);
        assertNotNull("the native feed shows", placeholder(container));
        assertTrue("the ad request carries Mintegral's buyer id", received().stream().anyMatch(
                r -> r.contains(com.mbridge.msdk.mbbid.out.BidManager.BUYER_UID)));
    }
}
