package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The size- and count-bounded least-recently-used file store under {@link DiskLruCache}: one file a key
 * ({@code key.N} for value N) in one directory; an entry is written to a temporary file and becomes visible on commit;
 * when the bounds are passed, the least recently used entries are deleted. On open, the entries already in the
 * directory are taken back, oldest first.
 */
public final class CacheBackend {

    private static final String TMP = ".tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;
    private final LinkedHashMap<String, File[]> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private long size;
    private boolean closed;

    private CacheBackend(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    public static CacheBackend open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (maxFileCount <= 0) {
            throw new IllegalArgumentException("maxFileCount <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files == null || !directory.canWrite()) {
            throw new IOException("cache directory not writable: " + directory);
        }
        CacheBackend cache = new CacheBackend(directory, appVersion, valueCount, maxSize, maxFileCount);
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP)) {
                file.delete();
            } else if (name.endsWith(".0")) {
                String key = name.substring(0, name.length() - 2);
                File[] values = cache.files(key);
                boolean complete = true;
                for (File value : values) {
                    complete &= value.isFile();
                }
                if (complete) {
                    cache.entries.put(key, values);
                    cache.size += length(values);
                }
            }
        }
        cache.trim();
        return cache;
    }

    public synchronized CacheSnapshot get(String key) throws IOException {
        checkNotClosed();
        File[] values = entries.get(key);
        if (values == null) {
            return null;
        }
        for (File value : values) {
            if (!value.exists()) {
                removeEntry(key);
                return null;
            }
        }
        return new CacheSnapshot(values);
    }

    public synchronized CacheEditor edit(String key) throws IOException {
        checkNotClosed();
        if (!editing.add(key)) {
            return null;
        }
        return new CacheEditor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        return removeEntry(key);
    }

    public synchronized void close() throws IOException {
        closed = true;
    }

    /** Closes the cache and deletes everything in its directory. */
    public synchronized void delete() throws IOException {
        close();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete() && file.exists()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        }
        entries.clear();
        size = 0;
    }

    public File getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public int getAppVersion() {
        return appVersion;
    }

    private File[] files(String key) {
        File[] values = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            values[i] = new File(directory, key + "." + i);
        }
        return values;
    }

    private boolean removeEntry(String key) {
        File[] values = entries.remove(key);
        if (values == null) {
            return false;
        }
        size -= length(values);
        for (File value : values) {
            value.delete();
        }
        return true;
    }

    private void trim() {
        Iterator<Map.Entry<String, File[]>> eldest = entries.entrySet().iterator();
        while ((size > maxSize || entries.size() > maxFileCount) && eldest.hasNext()) {
            File[] values = eldest.next().getValue();
            eldest.remove();
            size -= length(values);
            for (File value : values) {
                value.delete();
            }
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static long length(File[] values) {
        long total = 0;
        for (File value : values) {
            total += value.length();
        }
        return total;
    }

    /** The files of one committed entry. */
    public static final class CacheSnapshot {
        private final File[] values;

        CacheSnapshot(File[] values) {
            this.values = values;
        }

        public File getFile(int index) {
            return values[index];
        }

        public void close() {
        }
    }

    /** Writes one entry; nothing is visible to {@link #get} until {@link #commit()}. */
    public final class CacheEditor {
        private final String key;
        private final File[] temps;
        private boolean done;

        CacheEditor(String key) {
            this.key = key;
            this.temps = files(key);
            for (int i = 0; i < temps.length; i++) {
                temps[i] = new File(directory, temps[i].getName() + TMP);
            }
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(temps[index]);
        }

        public void commit() throws IOException {
            synchronized (CacheBackend.this) {
                finish();
                for (File temp : temps) {
                    if (!temp.isFile()) {
                        abortFiles();
                        throw new IOException("no value written for " + key);
                    }
                }
                removeEntry(key);
                File[] values = files(key);
                for (int i = 0; i < values.length; i++) {
                    if (!temps[i].renameTo(values[i])) {
                        throw new IOException("failed to commit " + values[i]);
                    }
                }
                entries.put(key, values);
                size += length(values);
                trim();
            }
        }

        public void abort() {
            synchronized (CacheBackend.this) {
                finish();
                abortFiles();
            }
        }

        private void finish() {
            if (done) {
                throw new IllegalStateException("edit already ended");
            }
            done = true;
            editing.remove(key);
        }

        private void abortFiles() {
            for (File temp : temps) {
                temp.delete();
            }
        }
    }
}
