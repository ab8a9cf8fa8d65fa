package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The home's video size line (HomeFragmentViewModel), the media groups and the WeChat and short video screens' lists, from
 * the media store MediaCollector reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCollectorTest {

    /** A media store holding the videos a test puts in {@link #rows}. */
    public static class FakeMediaStore extends ContentProvider {
        static Object[][] rows = new Object[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath() != null && uri.getPath().contains("video")) {
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void videosMakeOneGroupAndTheSizeSummary() {
        FakeMediaStore.rows = new Object[][]{{7L, "/sdcard/DCIM/a.mp4", 1024L}, {8L, "/sdcard/DCIM/b.mp4", 1024L}};
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        assertEquals("2.0KB", MediaCollector.INSTANCE.getSizeSummary());
        List<SectionResult> groups = MediaCollector.INSTANCE.collectAll();
        assertEquals(1, groups.size());
        MediaGroup videos = (MediaGroup) groups.get(0);
        assertEquals(1, videos.getType());
        assertEquals("2.0KB", videos.getTotalSize());
        assertEquals("/sdcard/DCIM/b.mp4", videos.getItems().get(1).getName());
        assertEquals("1.0KB", videos.getItems().get(1).getDescription());
        assertEquals("content://media/external/video/media/8", String.valueOf(videos.getItems().get(1).getUri()));
    }

    /** The WeChat and short video screens list what the scan returns: each file with its size. */
    @Test
    public void cleanScreensListWhatTheScanFinds() throws Exception {
        FakeMediaStore.rows = new Object[][]{{7L, "/sdcard/DCIM/a.mp4", 1024L}};
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        for (Class<? extends Activity> screen : Arrays.asList(WechatCleanActivity.class, ShortVideoCleanActivity.class)) {
            Activity page = Robolectric.buildActivity(screen).setup().get();
            LinearLayout items = page.findViewById(R.id.ll_items);
            assertTrue(TestHost.waitFor(20_000, () -> items.getChildCount() == 1));
            assertEquals("/sdcard/DCIM/a.mp4  1.0KB", ((TextView) items.getChildAt(0)).getText().toString());
            assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
        }
    }

    @Test
    public void noMediaGivesAnEmptyListAndZero() {
        FakeMediaStore.rows = new Object[0][];
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        assertTrue(MediaCollector.INSTANCE.collectAll().isEmpty());
        assertEquals("0B", MediaCollector.INSTANCE.getSizeSummary());
    }
}
