/*
 * Holds the fixed parameters of one image load: source and target URIs, memory-cache key, target
 * size, scale types, downloader, an extra object, the sync flag, and a private copy of the
 * decoding options. The constructor reads the scale type, extra, sync flag and decoding options
 * from an ImageLoadOptions, then copies each decoding field into a fresh BitmapFactory.Options.
 * Because of that copy, reassigning fields on the caller's options object later does not change
 * this request. Fields added in later API levels are copied only when the running SDK is new
 * enough to have them.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadRequest {

    private final String uri;
    private final BitmapFactory.Options decodingOptions;
    private final ImageDownloader downloader;
    private final Object extra;
    private final String memoryCacheKey;
    private final String targetUri;
    private final ImageSize imageAware;
    private final ImageScaleType imageScaleType;
    private final ViewScaleType viewScaleType;
    private final boolean syncLoading;

    /**
     * options must be non-null; it is dereferenced for the scale type, extra, sync flag and
     * decoding options.
     */
    public ImageLoadRequest(String uri, String memoryCacheKey, String targetUri, ImageSize imageAware,
                            ViewScaleType viewScaleType, ImageDownloader downloader, ImageLoadOptions options) {

        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.targetUri = targetUri;
        this.imageAware = imageAware;
        this.imageScaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extra = options.getExtra();
        this.syncLoading = options.isSyncLoading();
        // A new Options object is filled field by field instead of keeping the caller's instance,
        // so the two can diverge safely.
        this.decodingOptions = new BitmapFactory.Options();
        copyDecodeOptions(options.getDecodingOptions(), decodingOptions);
    }

    /**
     * inTempStorage here and inBitmap below are copied as references, so the buffer and the
     * reusable bitmap themselves stay shared with the source options.
     */
    private void copyDecodeOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inDensity = srcOptions.inDensity;
        destOptions.inDither = srcOptions.inDither;
        destOptions.inInputShareable = srcOptions.inInputShareable;
        destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        destOptions.inPurgeable = srcOptions.inPurgeable;
        destOptions.inSampleSize = srcOptions.inSampleSize;
        destOptions.inScaled = srcOptions.inScaled;
        destOptions.inScreenDensity = srcOptions.inScreenDensity;
        destOptions.inTargetDensity = srcOptions.inTargetDensity;
        destOptions.inTempStorage = srcOptions.inTempStorage;

        // inPreferQualityOverSpeed exists only from API 10. The copy sits in its own method behind
        // this check because TargetApi only silences the lint warning and does not guard the call
        // at run time.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyPreferQualityOption(srcOptions, destOptions);
        }

        // inBitmap and inMutable exist only from API 11, so older devices skip them and keep the
        // defaults of a new Options.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            copyBitmapReuseOptions(srcOptions, destOptions);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyPreferQualityOption(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyBitmapReuseOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inBitmap = srcOptions.inBitmap;
        destOptions.inMutable = srcOptions.inMutable;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public BitmapFactory.Options getDecodingOptions() {
        // Returns the internal copy itself, so a caller that changes it changes what every later
        // caller of this getter sees.
        return decodingOptions;
    }

    public Object getExtra() {
        return extra;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public ImageSize getImageAware() {
        return imageAware;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }
}
