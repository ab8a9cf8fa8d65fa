package unnamed;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's debug check in a debug build, run by the SDK's start: ad components not built in and a missing lock-screen
 * module are reported. The class-load guard reports a required class that can't be loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugInitCheckerTest {

    @Test
    public void sdkStartInDebugRunsTheCheckAndLogsItsReport() {
        ShadowLog.clear();
        RestSdkInit.init(ApplicationProvider.getApplicationContext());

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= item.msg != null && item.msg.contains("csjmediation");
        }
        assertTrue("the SDK's start logged the check's report of the missing ad components", reported);
    }

    @Test
    public void classLoadGuardReportsAClassThatCannotLoad() {
        // the required class names are hidden (""), which names no class
        assertThrows(RuntimeException.class, ClassLoadGuard::ensureLoaded);
    }
}
