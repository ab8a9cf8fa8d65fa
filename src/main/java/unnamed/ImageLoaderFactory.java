package unnamed;

/** Defaults of the image loader's disk caches. */
public final class ImageLoaderFactory {

    private ImageLoaderFactory() {
    }

    /** File names from the URI's hash code, as the image loader names cache files by default. */
    public static StringMapper createDefaultFileNameGenerator() {
        return new StringHasher();
    }
}
