package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvaria.base.router.main.IMainService;
import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /** The main service is found through ARouter by its type, and its page launch opens the home screen. */
    @Test
    public void foundByTypeAndOpensTheHome() {
        Application app = ApplicationProvider.getApplicationContext();
        IMainService service = ARouter.getInstance().navigation(IMainService.class);
        assertTrue(service instanceof MainServiceImpl);
        service.launchPage(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
