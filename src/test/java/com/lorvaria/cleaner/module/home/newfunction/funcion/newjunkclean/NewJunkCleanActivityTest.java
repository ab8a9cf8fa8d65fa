package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestHost.waitFor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanTypeListAdapter;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import kotlin.io.FilesKt;

import unnamed.AppNavigator;
import unnamed.BitmapSaver;

@RunWith(RobolectricTestRunner.class)
public class NewJunkCleanActivityTest {

    private static File file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    private static NewJunkCleanActivity openFromHome(Application app) throws Exception {
        AppNavigator.startCleanPage(app, "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewJunkCleanActivity.class.getName(), started.getComponent().getClassName());
        final NewJunkCleanActivity page = Robolectric.buildActivity(NewJunkCleanActivity.class, started).setup().get();
        assertTrue(waitFor(20_000, () -> page.findViewById(R.id.btn_junk_clean).isEnabled()
                || page.findViewById(R.id.tv_junk_empty).getVisibility() == View.VISIBLE));
        return page;
    }

    private static int groupIndex(JunkCleanTypeListAdapter adapter, IJunkType type) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((JunkCleanInfo) adapter.getGroup(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError(type + " group missing");
    }

    /** The group's row as the list shows it. */
    private static View groupRow(ExpandableListView list, IJunkType type) {
        int group = groupIndex((JunkCleanTypeListAdapter) list.getExpandableListAdapter(), type);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        assertNotNull(type + " row shown", row);
        return row;
    }

    /** The size the list shows on the group's row. */
    private static String shownSize(ExpandableListView list, IJunkType type) {
        return ((TextView) groupRow(list, type).findViewById(R.id.junk_clean_group_size)).getText().toString();
    }

    private static int childCount(JunkCleanTypeListAdapter adapter, IJunkType type) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((JunkCleanInfo) adapter.getGroup(i)).getType() == type) {
                return adapter.getChildrenCount(i);
            }
        }
        return -1;
    }

    @Test
    public void listsJunkByGroupAndCleansTheCheckedFilesThenOpensTheResultPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = Environment.getExternalStorageDirectory();
        File cache1 = file(app.getCacheDir(), "thumb.tmp", 1000);
        File cache2 = file(app.getCacheDir(), "img.dat", 2000);
        File leftover = new File(external, "Android/data/com.gone.app");
        file(new File(leftover, "files"), "save.dat", 3000);
        File apk = file(new File(external, "Download"), "old.apk", 4000);
        File big = file(new File(external, "Movies"), "big.mp4", 60L * 1024 * 1024);

        NewJunkCleanActivity page = openFromHome(app);
        ExpandableListView list = page.findViewById(R.id.lv_junk);
        assertEquals(BitmapSaver.formatFileSize(3000), shownSize(list, IJunkType.CACHE));
        assertEquals(2, childCount((JunkCleanTypeListAdapter) list.getExpandableListAdapter(), IJunkType.CACHE));
        assertEquals(BitmapSaver.formatFileSize(3000), shownSize(list, IJunkType.RESIDUAL_FILE));
        assertEquals(BitmapSaver.formatFileSize(4000), shownSize(list, IJunkType.APK_FILE));
        assertEquals(BitmapSaver.formatFileSize(60L * 1024 * 1024), shownSize(list, IJunkType.BIG_FILE));
        // big files stay unless checked: the checked total is the rest
        TextView total = page.findViewById(R.id.tv_junk_total);
        assertEquals(page.getString(R.string.junk_clean_total, BitmapSaver.formatFileSize(10000)), total.getText().toString());
        // unchecking the cache group takes its files off the total, checking it again puts them back
        View cacheCheck = groupRow(list, IJunkType.CACHE).findViewById(R.id.junk_clean_group_finish);
        cacheCheck.performClick();
        assertEquals(page.getString(R.string.junk_clean_total, BitmapSaver.formatFileSize(7000)), total.getText().toString());
        cacheCheck.performClick();
        assertEquals(page.getString(R.string.junk_clean_total, BitmapSaver.formatFileSize(10000)), total.getText().toString());

        page.findViewById(R.id.btn_junk_clean).performClick();
        assertTrue(waitFor(20_000, page::isFinishing));
        assertFalse(cache1.exists());
        assertFalse(cache2.exists());
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertTrue(big.exists());
        Intent[] result = new Intent[1];
        assertTrue(waitFor(10_000, () -> (result[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ResultPageActivity.class.getName(), result[0].getComponent().getClassName());
    }

    @Test
    public void launchWithExtraOpensTheJunkCleanPage() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(AppNavigator.launchWithExtra(app, ""));
        assertEquals(new ComponentName(app, NewJunkCleanActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void emptyStorageGivesEmptyList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // empty storage: Volley's shared queue, made at the start of the first test's app, keeps its cache/volley there
        for (File child : app.getCacheDir().listFiles()) {
            FilesKt.deleteRecursively(child);
        }
        NewJunkCleanActivity page = openFromHome(app);
        JunkCleanTypeListAdapter adapter =
                (JunkCleanTypeListAdapter) ((ExpandableListView) page.findViewById(R.id.lv_junk)).getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            assertEquals(0, adapter.getChildrenCount(i));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_junk_empty).getVisibility());
        assertFalse(page.findViewById(R.id.btn_junk_clean).isEnabled());
    }

    @Test
    public void runningUserAppsAreListedAsMemoryAndCleaningEndsThem() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(info);

        NewJunkCleanActivity page = openFromHome(app);
        JunkCleanTypeListAdapter adapter =
                (JunkCleanTypeListAdapter) ((ExpandableListView) page.findViewById(R.id.lv_junk)).getExpandableListAdapter();
        assertEquals(1, childCount(adapter, IJunkType.MEMORY));
        JunkCleanInfo app1 = (JunkCleanInfo) adapter.getChild(groupIndex(adapter, IJunkType.MEMORY), 0);
        assertTrue(app1.getFileSize() > 0);
        assertEquals(BitmapSaver.formatFileSize(app1.getFileSize()),
                shownSize((ExpandableListView) page.findViewById(R.id.lv_junk), IJunkType.MEMORY));

        page.findViewById(R.id.btn_junk_clean).performClick();
        assertTrue(waitFor(20_000, page::isFinishing));
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }
}
