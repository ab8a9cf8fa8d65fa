package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's wake-up function as the SDK hands it out: switching it on sets the keep-alive switch; no push woke the app. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void switchingWakeupOnKeepsTheKeepAliveSwitch() {
        Application app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        RestSdkInit.init(app);
        FunctionWakeup wakeup = AdSdkController.getInstance().getFunctionWakeup();
        wakeup.registerWakeupListener();

        wakeup.setEnable(true);
        assertTrue(AppContext.isEnabled());
        assertFalse(wakeup.isUMeng());
        assertFalse(wakeup.isMob());

        wakeup.setEnable(false);
        assertFalse(AppContext.isEnabled());
    }

    @Test
    public void louderStreamGivesQuieterAlarm() {
        AlarmSoundPlayer player = new AlarmSoundPlayer(ApplicationProvider.getApplicationContext());
        player.maxVolume = 15;
        player.computeVolumeFromLevel(15);
        float loud = player.volume;
        player.computeVolumeFromLevel(5);
        assertTrue(loud < player.volume);
    }
}
