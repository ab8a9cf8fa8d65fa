package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.lorvaria.cleaner.data.AppProcessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.sequences.SequencesKt;

/**
 * The process scan behind the boost list (user apps that are not stopped, less the skipped ones, each told as found);
 * small SDK helpers: a filtered sequence, the fields a statistics report keeps, a view's attach and detach events, the
 * order of the ecpm config's entries, the date formats; the crash reporting's setting; a view
 * sized to the status bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerPiecesTest {

    private static void install(Application app, String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void scanSkipsSystemStoppedAndIgnoredAppsAndTellsTheEnd() {
        Application app = ApplicationProvider.getApplicationContext();
        install(app, "com.example.game", 0);
        install(app, "com.example.skip", 0);
        install(app, "com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        List<String> told = new ArrayList<>();

        List<AppProcessInfo> found = new ProcessScanner().getProcessInfos(
                Arrays.asList("COM.EXAMPLE.SKIP", app.getPackageName()),
                (info, done) -> told.add(done ? "end" : info.packageName), true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, found.size());
        assertEquals("com.example.game", found.get(0).packageName);
        assertTrue(found.get(0).memory >= 10L * 1024 * 1024);
        assertEquals(Arrays.asList("com.example.game", "end"), told);
    }

    @Test
    public void filteredSequenceSkipsARejectedElementAndGoesOn() {
        assertEquals(Arrays.asList(1, 3),
                SequencesKt.toList(new FilteringSequence<Integer>(SequencesKt.sequenceOf(1, 2, 3), n -> n != 2)));
    }

    public static class OrderedReport implements ReportBean {
        @JSONField(ordinal = 1)
        public String cause = "timeout";
    }

    @Test
    public void reportFilterKeepsAFieldAnnotatedWithoutAName() {
        assertEquals("{\"cause\":\"timeout\"}",
                JSON.toJSONString(new OrderedReport(), new JsonFieldFilter(OrderedReport.class)));
    }

    @Test
    public void aViewsAttachAndDetachEventsDiffer() {
        View view = new View(ApplicationProvider.getApplicationContext());
        assertNotEquals(new ViewAttachEvent(view), new ViewAttachDetachedEvent(view));
        assertNotEquals(new ViewAttachDetachedEvent(view), new ViewAttachEvent(view));
    }

    private static <T extends Comparable<T>> void assertSortsTheSameBothWays(List<T> list) {
        List<T> forth = new ArrayList<>(list), back = new ArrayList<>(list);
        Collections.reverse(back);
        Collections.sort(forth);
        Collections.sort(back);
        assertEquals(forth, back);
    }

    @Test
    public void ecpmConfigEntriesSortTheSameWhicheverOrderTheyCome() {
        AdEcpmResponse config = JSON.parseObject("{\"adIdEcpmList\":[{\"adPlatform\":\"GDT\",\"codeId\":\"2\"},"
                + "{\"adPlatform\":\"CSJ\",\"codeId\":\"1\"}],\"seriesEcpmList\":[{\"adType\":2},{\"adType\":1}]}",
                AdEcpmResponse.class);
        assertSortsTheSameBothWays(config.adIdEcpmList);
        assertSortsTheSameBothWays(config.seriesEcpmList);
    }

    @Test
    public void dateFormatFollowsTheLocaleAskedFor() {
        Date date = new Date();
        for (Locale locale : new Locale[]{Locale.US, Locale.GERMANY}) {
            assertEquals(new SimpleDateFormat("EEEE", locale).format(date),
                    DateFormatUtils.formatDateWithLocale(date, "EEEE", locale));
        }
    }

    @Test
    public void crashReportingFollowsItsSettingChangedLaterOn() {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putBoolean("", true).commit(); // the setting's key is hidden ("")
        try {
            CrashReportInitializer.init(app);
            assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            WeakReference<Object> probe = new WeakReference<>(new Object());
            for (int i = 0; i < 20 && probe.get() != null; i++) {
                System.gc();
            }

            preferences.edit().putBoolean("", false).commit();
            assertNotSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            CrashReporter.getInstance().stop();
        }
    }

    @Test
    public void viewKeepsAHeightWhenTheStatusBarSizeCannotBeRead() {
        Application app = ApplicationProvider.getApplicationContext();
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        // the size's class and field names are hidden (""), so the lookup fails
        DeviceInfo.adjustViewHeight(app, view);
        assertEquals(0, view.getLayoutParams().height);
    }
}
