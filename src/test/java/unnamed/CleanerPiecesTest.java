package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.lorvaria.cleaner.data.AppProcessInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.sequences.SequencesKt;

/**
 * The process scan behind the boost list (user apps that are not stopped, less the skipped ones, each told as found);
 * small SDK helpers: a filtered sequence, the fields a statistics report keeps, a view's attach and detach events, the
 * order of the ecpm config's entries, the date formats; the crash reporting's setting; a view sized to the status bar;
 * an image request's options; the night period; the receding progress.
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is not there decodes to no picture
    public void imageRequestShowsItsPlaceholderCroppedWhenThePictureCannotBeRead() {
        Application app = ApplicationProvider.getApplicationContext();
        ImageView view = new ImageView(app);
        ColorDrawable placeholder = new ColorDrawable(Color.RED);
        new ImageViewLoader().loadImageRequest(view,
                new ImageRequest.Builder().path("/no/such/picture.png").drawable(placeholder).build(), app);
        assertSame(placeholder, view.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }

    /** Whether it is night at {@code hour}:{@code minute} (the default time zone shifted there) with the range set. */
    private static boolean nightAt(int hour, int minute, int startHour, int startMinute, int endHour, int endMinute) {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putInt("night_start_hour", startHour)
                .putInt("night_start_minute", startMinute).putInt("night_end_hour", endHour)
                .putInt("night_end_minute", endMinute).commit();
        long day = 24 * 60 * 60 * 1000L;
        long offset = Math.floorMod((hour * 60 + minute) * 60_000L + 30_000 - System.currentTimeMillis(), day);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "night test"));
        try {
            return NightTimeChecker.isNightTime();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void nightRangeIsComparedAsTimesOfDay() {
        assertTrue(nightAt(18, 10, 17, 30, 6, 20));
        assertTrue(nightAt(18, 30, 18, 0, 6, 0)); // set on the full hour
        assertFalse(nightAt(21, 0, 23, 30, 5, 30)); // night by the default range, not by the set one
        assertFalse(nightAt(12, 20, 1, 10, 5, 10)); // a range after midnight
    }

    /** Tells when the progress thread posted zero. */
    public static class ZeroProgress {
        volatile boolean posted;

        @Subscribe
        public void onProgress(ProgressEvent event) {
            posted |= event.getValue() == 0F;
        }
    }

    @Test
    public void progressRecedesAgainAfterItReachedZero() throws InterruptedException {
        ZeroProgress zero = new ZeroProgress();
        EventBus.getDefault().register(zero);
        try {
            ProgressTracker.setCurrentValue(1F);
            ProgressTracker.startProgress(); // its start long past: recedes every 3 s
            ProgressTracker.setCurrentValue(0F);
            assertTrue(TestHost.waitFor(10_000, () -> zero.posted));
            Thread.sleep(200);

            ProgressTracker.setCurrentValue(1F);
            ProgressTracker.startProgress();
            assertTrue(TestHost.waitFor(2_000, () -> ProgressTracker.getCurrentValue() < 1F));
        } finally {
            ProgressTracker.stop();
            EventBus.getDefault().unregister(zero);
        }
    }

    @Test
    public void allAppsCacheScanAnswersAndReturnsOnItsThread() {
        Application app = ApplicationProvider.getApplicationContext();
        List<AppCacheInfo> told = new CopyOnWriteArrayList<>();
        Thread scan = new Thread(() -> AppCacheCleaner.queryAllAppCacheSizes(app, new AppCacheCleaner.ScanCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(AppCacheInfo info, boolean last) {
                told.add(info);
            }
        }));
        scan.start();
        assertTrue(TestHost.waitFor(10_000, 50, () -> !scan.isAlive()));
        assertEquals(1, told.size());
    }

    @Test
    public void sampledPictureDecodesCloseTheirFiles() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            BitmapUtils.decodeSampledBitmap(picture.getPath(), 10, 10);
            BitmapUtils2.decodeSampledBitmap(picture.getPath(), 10, 10);
        }
        assertTrue(new File("/proc/self/fd").list().length - open < 20);
    }

    @Test
    public void appOfferPageAsksInstallSettingsAfterItsContextIsGone() {
        JsActionHandler handler = new JsActionHandler(ApplicationProvider.getApplicationContext(), null);
        handler.contextRef.clear();
        handler.openInstallSettings();
    }

    @Test
    public void animationPauseEndsWithACancelOrANewAnimation() {
        Context app = ApplicationProvider.getApplicationContext();
        AnimateController.pauseAnimation(app);
        AnimateController.cancelAnimation(app);
        assertFalse(AnimateController.getInstance(app).isPaused());
        AnimateController.pauseAnimation(app);
        AnimateController.startAnimation(app, new ArrayList<>(), 1_000, true);
        assertFalse(AnimateController.getInstance(app).isPaused());
    }
}
