package unnamed;

/** The sizes of one app: cache, code and data (bytes). */
public class AppCacheInfo {
    public String packageName;
    public long cacheSize;
    public long codeSize;
    public long dataSize;
}
