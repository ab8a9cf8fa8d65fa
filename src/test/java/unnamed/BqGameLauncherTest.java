package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A BaoQu mini-game launched from the SDK's config: the SDK gets ready against the server and the game page opens. */
@RunWith(RobolectricTestRunner.class)
public class BqGameLauncherTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Test
    public void openGameFromConfigOpensGamePage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        RestSdkInit.init(app);

        SceneAdPath path = new SceneAdPath("home", "game-tile");
        BqGameLauncher.openGame(app, "game-1", path);

        Intent[] started = new Intent[1];
        TestHost.waitFor(5_000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no page opened", started[0]);
        assertEquals(BqGameActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(RestSdkInit.BQ_APP_ID, BqGameSdk.getConfig().getAppId());

        BqGameActivity page = Robolectric.buildActivity(BqGameActivity.class, started[0]).setup().get();
        assertEquals("game-tile", page.getAdPath().getActivitySource());
        assertNotNull(page.findViewById(com.lorvaria.cleaner.R.id.bq_game_container));
    }

    @Test
    public void secondInitBeforeTheFirstEndsIsAnsweredByIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        RestSdkInit.init(app);
        ReflectionHelpers.setStaticField(BqGameLauncher.class, "initialized", false);
        int[] completed = {0};
        GameLaunchCallback callback = new GameLaunchCallback() {
            @Override
            public void onComplete() {
                completed[0]++;
            }

            @Override
            public void onFail(String error) {
            }
        };
        // the first init waits for the server's answers, delivered on the main looper: the second comes before its end
        BqGameLauncher.init(app, callback);
        BqGameLauncher.init(app, callback);
        assertTrue("both callers are answered", TestHost.waitFor(5_000, () -> completed[0] == 2));
        // the position config request (its key and position id hidden)
        assertEquals("the game's position config is asked once", 1,
                server.getReceived().stream().filter(r -> "{\"\":\"\"}".equals(r.body)).count());
    }
}
