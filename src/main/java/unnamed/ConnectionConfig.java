package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The download components' configuration (FileDownloader's DownloadMgrInitialParams): makes the connection creator,
 * the output stream maker, the id maker, the connection count rule, the model store and the foreground config, from
 * the ConfigOptions given or the defaults.
 */
public class ConnectionConfig {
    private static final int DEFAULT_MAX_NETWORK_THREAD_COUNT = 3;

    private final ConfigOptions options;

    public ConnectionConfig() {
        this(null);
    }

    public ConnectionConfig(ConfigOptions options) {
        this.options = options;
    }

    public DownloadChecks.PathResolver createPathResolver() {
        if (options != null && options.pathResolver != null) return options.pathResolver;
        return new UrlHttpConnection.Factory();
    }

    public DownloadChecks.ConflictHandler createConflictHandler() {
        if (options != null && options.conflictHandler != null) return options.conflictHandler;
        return (id, url, path, totalBytes) -> 1;
    }

    public DownloadChecks.FileChecker createFileChecker() {
        if (options != null && options.fileChecker != null) return options.fileChecker;
        return new DownloadChecks.FileChecker() {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public FileAccessor openStream(File file) throws IOException {
                return new RandomAccessFileAccessor(file);
            }
        };
    }

    public DownloadChecks.PathValidator createPathValidator() {
        if (options != null && options.pathValidator != null) return options.pathValidator;
        return new DownloadChecks.PathValidator() {
            @Override
            public int validatePath(String url, String path, boolean isDirectory) {
                return FileDownloadUtils.generateId(url, path, isDirectory);
            }

            @Override
            public int validateId(int id, String url, String path, boolean pathAsDirectory) {
                return validatePath(url, path, pathAsDirectory);
            }
        };
    }

    public TaskList createTaskList() {
        if (options != null && options.taskListProvider != null) return options.taskListProvider.get();
        return MemoryTaskList.provider().get();
    }

    public ForegroundServiceConfig createPreferences() {
        if (options != null && options.foregroundServiceConfig != null) return options.foregroundServiceConfig;
        return new ForegroundServiceConfig.Builder().build();
    }

    public int getTaskCount() {
        if (options != null && options.maxNetworkThreadCount > 0) return options.maxNetworkThreadCount;
        return DEFAULT_MAX_NETWORK_THREAD_COUNT;
    }

    /** The components a caller sets; each one left unset takes its default. */
    public static class ConfigOptions {
        DownloadChecks.PathResolver pathResolver;
        DownloadChecks.ConflictHandler conflictHandler;
        DownloadChecks.FileChecker fileChecker;
        DownloadChecks.PathValidator pathValidator;
        DownloadChecks.ValueProvider taskListProvider;
        ForegroundServiceConfig foregroundServiceConfig;
        int maxNetworkThreadCount;

        public ConfigOptions connectionCreator(DownloadChecks.PathResolver resolver) {
            this.pathResolver = resolver;
            return this;
        }

        public ConfigOptions taskList(DownloadChecks.ValueProvider provider) {
            this.taskListProvider = provider;
            return this;
        }

        public ConfigOptions maxNetworkThreadCount(int count) {
            this.maxNetworkThreadCount = count;
            return this;
        }

        @Override
        public String toString() {
            return FileDownloadUtils.formatString("[%s %s %d]", pathResolver, taskListProvider, maxNetworkThreadCount);
        }
    }

    /** A FileAccessor over a RandomAccessFile (FileDownloader's FileDownloadRandomAccessFile). */
    static class RandomAccessFileAccessor implements FileAccessor {
        private final RandomAccessFile file;

        RandomAccessFileAccessor(File target) throws IOException {
            this.file = new RandomAccessFile(target, "rw");
        }

        @Override
        public void write(byte[] buffer, int offset, int size) throws IOException {
            file.write(buffer, offset, size);
        }

        @Override
        public void seek(long newPosition) throws IOException {
            file.seek(newPosition);
        }

        @Override
        public void setLength(long newLength) throws IOException {
            file.setLength(newLength);
        }

        @Override
        public void close() throws IOException {
            file.close();
        }

        @Override
        public void flushAndSync() throws IOException {
            file.getFD().sync();
        }
    }
}
