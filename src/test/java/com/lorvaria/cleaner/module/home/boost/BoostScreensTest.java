package com.lorvaria.cleaner.module.home.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.lorvaria.cleaner.widget.BaseCustomTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.PackageRecord;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class BoostScreensTest {
    private Application app;

    @Before
    public void installApps() {
        app = ApplicationProvider.getApplicationContext();
        install("com.example.game", 0);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void appManagerListsTheUserAppsWithTheirCacheSize() throws Exception {
        AppNavigator.launchAppManager(app);
        AppManageActivity page = Robolectric.buildActivity(AppManageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestHost.waitFor(10_000, () -> page.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        boolean listed = false;
        for (PackageRecord record : page.getApps()) {
            assertTrue(!record.isSystemApp());
            listed |= record.getPackageName().equals("com.example.game");
            assertEquals(0, record.getSize());
        }
        assertTrue(listed);
    }

    @Test
    public void cpuCoolerShowsTheRunningUserAppsAndCoolingEmptiesTheList() throws Exception {
        AppNavigator.launchCpuCooler(app);
        NewCpuCoolerActivity page = Robolectric.buildActivity(NewCpuCoolerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestHost.waitFor(10_000, () -> page.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        assertEquals(1, page.getAdapter().getAppInfos().size());
        assertEquals("com.example.game", page.getAdapter().getAppInfos().get(0).getPackageName());
        page.findViewById(R.id.btn_action).performClick();
        assertEquals(0, page.getAdapter().getAppInfos().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void quickenScansThenShowsHowManyAppsItBoosted() {
        NewQuickenActivity page = Robolectric.buildActivity(NewQuickenActivity.class).setup().get();
        // the shared title bar takes its title from the layout's attribute
        assertEquals(page.getString(R.string.screen_title_quicken),
                ((BaseCustomTitleBar) page.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        long end = System.currentTimeMillis() + 10_000;
        while (page.findViewById(R.id.animation_finish_view).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.animation_finish_view).getVisibility());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void quickenBoostsTheAppsThatArriveAfterItsScan() {
        // the loaded apps reach the main thread only when the test lets them: a load slower than the scan
        List<Runnable> held = new ArrayList<>();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                synchronized (held) {
                    held.add(runnable);
                }
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        try {
            NewQuickenActivity page = Robolectric.buildActivity(NewQuickenActivity.class).setup().get();
            TestHost.waitFor(10_000, () -> {
                synchronized (held) {
                    return !held.isEmpty();
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            synchronized (held) {
                held.forEach(Runnable::run);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.animation_finish_view).getVisibility());
            assertEquals("1", ((TextView) page.findViewById(R.id.tv_sub_title)).getText().toString());
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }
}
