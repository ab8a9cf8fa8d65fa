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

    private boolean cacheInMemory;
    private int loadingRes;
    private int errorRes;
    private int emptyRes;
    private android.graphics.drawable.Drawable placeholderDrawable;
    private android.graphics.drawable.Drawable loadingDrawable;
    private boolean crossFade = true;
    private boolean centerCrop = true;

    public android.graphics.drawable.Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public android.graphics.drawable.Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    /** Options of an icon shown by {@link ImageLoaderEngine}: memory caching and the images for loading, error, no URI. */
    public static final class Builder {
        private boolean cacheInMemory;
        private int loadingRes;
        private int errorRes;
        private int emptyRes;
        private android.graphics.drawable.Drawable placeholderDrawable;
        private android.graphics.drawable.Drawable loadingDrawable;
        private boolean crossFade = true;
        private boolean centerCrop = true;

        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder setLoadingRes(int loadingRes) {
            this.loadingRes = loadingRes;
            return this;
        }

        public Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setEmptyRes(int emptyRes) {
            this.emptyRes = emptyRes;
            return this;
        }

        public Builder placeholderId(int placeholderId) {
            return setEmptyRes(placeholderId);
        }

        public Builder placeholderDrawable(android.graphics.drawable.Drawable placeholder) {
            this.placeholderDrawable = placeholder;
            return this;
        }

        public Builder loadingId(int loadingId) {
            return setLoadingRes(loadingId);
        }

        public Builder loadingDrawable(android.graphics.drawable.Drawable loading) {
            this.loadingDrawable = loading;
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public ImageLoadOptions build() {
            ImageLoadOptions options = new ImageLoadOptions(ImageScaleType.IN_SAMPLE_POWER_OF_2, null, false, new BitmapFactory.Options());
            options.cacheInMemory = cacheInMemory;
            options.loadingRes = loadingRes;
            options.errorRes = errorRes;
            options.emptyRes = emptyRes;
            options.placeholderDrawable = placeholderDrawable;
            options.loadingDrawable = loadingDrawable;
            options.crossFade = crossFade;
            options.centerCrop = centerCrop;
            return options;
        }
    }
}
