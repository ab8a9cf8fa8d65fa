package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * A launch string goes through the whole chain: each handler reads the link's kind under its hidden (blank) key and
     * compares it with a hidden kind name, which no non-blank kind can equal, so every handler passes it on and the
     * router answers that nothing opened; a string that is not JSON is passed on too.
     */
    @Test
    public void linksPassTheWholeChainWhileKindNamesAreHidden() {
        Application app = ApplicationProvider.getApplicationContext();
        String webPage = "{\"\":{\"\":\"file:///android_asset/page.html\"}}";
        String download = "{\"\":\"download\"}";
        assertFalse(DeepLinkRouter.launch(app, webPage));
        assertFalse(DeepLinkRouter.launch(app, download));
        assertFalse(DeepLinkRouter.launch(app, "not a link"));
        assertFalse("the SDK's launch answers what the chain answered", SceneAdSdk.launch(app, webPage));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing opened", shadowOf(app).getNextStartedActivity());
    }

    /**
     * The download confirm page, opened as AppDownloadUrlHandler opens it, hands the offer to the ad download manager
     * on confirm; the offered app being installed already, the manager opens it instead of downloading it.
     */
    @Test
    public void confirmPageHandsTheOfferToTheDownloadManager() throws Exception {
        // The manager is a singleton that keeps the first context given: let this test's application make it, then
        // put back the one earlier tests made.
        Object earlier = ReflectionHelpers.getStaticField(AdDownloadManager.class, "instance");
        ReflectionHelpers.setStaticField(AdDownloadManager.class, "instance", null);
        try {
            confirmOpensTheInstalledOffer();
        } finally {
            ReflectionHelpers.setStaticField(AdDownloadManager.class, "instance", earlier);
        }
    }

    private static void confirmOpensTheInstalledOffer() {
        Application app = ApplicationProvider.getApplicationContext();
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.offer";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(installed.packageName);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = installed.packageName;
        resolve.activityInfo.name = "com.example.offer.Main";
        resolve.activityInfo.applicationInfo = installed.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);

        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl("http://127.0.0.1:1/offer.apk");
        info.setAppName("Offer");
        info.setPackageName(installed.packageName);
        Intent intent = new Intent(app, ConfirmDownloadActivity.class);
        intent.putExtra(StringDecoder.decode(""), info);
        ConfirmDownloadActivity page = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) page.getConfirmButton().getParent();
        assertEquals("Offer", ((android.widget.TextView) root.getChildAt(0)).getText().toString());
        page.getConfirmButton().performClick();
        assertTrue(page.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.offer.Main", opened.getComponent().getClassName());
    }
}
