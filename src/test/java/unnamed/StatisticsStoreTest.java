package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Ad events recorded by StatisticsReporter (directly and through StatisticsReporter2) reach the local statistics store. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsStoreTest {

    private static String awaitStore(Context app, String expected) throws Exception {
        File store = new File(app.getFilesDir(), "stat_events.jsonl");
        String text = "";
        for (int i = 0; i < 100 && !text.contains(expected); i++) {
            Thread.sleep(20);
            text = store.exists() ? new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8) : "";
        }
        return text;
    }

    @Test
    public void adClickAndShowReachTheStore() throws Exception {
        // the reporter writes through the SDK's application (a started SDK keeps the first one of the test run)
        Context app = SceneAdSdk.getApplication() != null ? SceneAdSdk.getApplication()
                : ApplicationProvider.getApplicationContext();
        StatisticsReporter.reportAdClick(new StatisticsAdBean());
        StatisticsReporter2.reportAdShow(0, "position-7", "12.5", "source-a");
        String stored = awaitStore(app, "position-7");
        assertTrue(stored, stored.contains("\"event\":\"ad_show\""));
        assertTrue(stored, stored.contains("\"ecpm\":\"12.5\""));
        // the reporter's own event name is hidden (""), so its line is the one with an empty name
        assertTrue(stored, stored.contains("\"event\":\"\""));
    }
}
