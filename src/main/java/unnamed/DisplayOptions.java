package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The image display options the SDK loads network images with (Universal Image Loader's). */
public final class DisplayOptions {
    private DisplayOptions() {
    }

    /** Kept in memory and on disk. */
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
