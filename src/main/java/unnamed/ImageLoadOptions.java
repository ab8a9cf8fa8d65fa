package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** The options of one image load that decoding reads: scale type, downloader extra, sync flag, decoding options. */
public final class ImageLoadOptions {
    private final ImageScaleType imageScaleType;
    private final Object extra;
    private final boolean syncLoading;
    private final BitmapFactory.Options decodingOptions;

    public ImageLoadOptions(ImageScaleType imageScaleType, Object extra, boolean syncLoading, BitmapFactory.Options decodingOptions) {
        this.imageScaleType = imageScaleType;
        this.extra = extra;
        this.syncLoading = syncLoading;
        this.decodingOptions = decodingOptions;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public Object getExtra() {
        return extra;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }
}
