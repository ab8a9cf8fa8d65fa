package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static boolean save(DiskLruCache cache, String uri, byte[] data) throws Exception {
        return cache.saveStream(uri, new ByteArrayInputStream(data), null);
    }

    @Test
    public void savedImageIsReadBackAndSurvivesReopening() throws Exception {
        File dir = folder.newFolder("images");
        DiskLruCache cache = new DiskLruCache(dir, new StringHasher(), 0);
        assertTrue(save(cache, "http://a/1.png", new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(cache.get("http://a/1.png").toPath()));
        assertNull(cache.get("http://a/2.png"));
        cache.close();

        DiskLruCache reopened = new DiskLruCache(dir, new StringHasher(), 0);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(reopened.get("http://a/1.png").toPath()));
        assertTrue(reopened.remove("http://a/1.png"));
        assertNull(reopened.get("http://a/1.png"));
    }

    @Test
    public void leastRecentlyUsedImageGoesWhenTheFileCountIsPassed() throws Exception {
        DiskLruCache cache = new DiskLruCache(folder.newFolder("lru"), null, new StringHasher(), 0, 2);
        save(cache, "a", new byte[] {1});
        save(cache, "b", new byte[] {2});
        cache.get("a");
        save(cache, "c", new byte[] {3});

        assertNull(cache.get("b"));
        assertTrue(cache.get("a").exists());
        assertTrue(cache.get("c").exists());
        cache.clear();
        assertNull(cache.get("a"));
        assertEquals(0, cache.getCacheDirectory().list().length);
    }

    @Test
    public void expiringCacheDropsImagesOlderThanItsAge() throws Exception {
        File dir = folder.newFolder("aged");
        ExpiringFileCache fresh = new ExpiringFileCache(dir, 3600);
        fresh.putStream("http://a/1.png", new ByteArrayInputStream(new byte[] {7}), null);
        assertTrue(fresh.get("http://a/1.png").exists());

        ExpiringFileCache aged = new ExpiringFileCache(dir, 1);
        File file = aged.get("http://a/1.png");
        assertTrue(file.setLastModified(System.currentTimeMillis() - 5000));
        aged.remove("http://a/2.png");
        assertFalse(new ExpiringFileCache(dir, 1).get("http://a/1.png").exists());
    }
}
