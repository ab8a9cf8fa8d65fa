/*
 * Describes one image load. Builder fills a single ImageOptions, and build wraps that same object
 * in an ImageRequest that consumers read through getOptions. Several source fields can be set at
 * once (path, file, drawable, bitmap, bytes, uri), and nothing here chooses among them. Because
 * build does not copy the options, setter calls made on the builder after build also change
 * requests that were already built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class ImageRequest {

    private ImageOptions options;


    /**
     * Target size, stored exactly as given with no range check.
     */
    public static class Dimensions {
        public int width;
        public int height;
    }

    public static class ImageOptions {
        /**
         * The resource ids are boxed Integers, so null means unset rather than 0.
         */
        public Integer loadingId;

        public Integer errorId;

        public Drawable loadingDrawable;

        public Drawable errorDrawable;

        public Integer placeholderId;

        public String path;

        public File file;

        public Drawable drawable;

        public Bitmap bitmap;

        public byte[] bytes;

        public Uri uri;

        public boolean crossFade;

        public boolean centerCrop;

        public boolean flag;

        /**
         * Null unless Builder.size was called.
         */
        public Dimensions size;
    }

    public static class Builder {
        private ImageOptions options;

        public Builder() {
            this.options = new ImageOptions();
            // Only crossFade and centerCrop start true; every other option starts null or false.
            options.crossFade = true;
            options.centerCrop = true;
        }

        public Builder bitmap(Bitmap bitmap) {
            options.bitmap = bitmap;
            return this;
        }

        public ImageRequest build() {
            // Passes the builder's own options instance, so two build calls share one
            // ImageOptions.
            return new ImageRequest(options);
        }

        public Builder centerCrop(boolean centerCrop) {
            options.centerCrop = centerCrop;
            return this;
        }

        public Builder loadingDrawable(Drawable loadingDrawable) {
            options.loadingDrawable = loadingDrawable;
            return this;
        }

        public Builder loadingId(Integer loadingId) {
            options.loadingId = loadingId;
            return this;
        }

        public Builder errorDrawable(Drawable errorDrawable) {
            options.errorDrawable = errorDrawable;
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            options.crossFade = crossFade;
            return this;
        }

        public Builder errorId(Integer errorId) {
            options.errorId = errorId;
            return this;
        }

        public Builder size(int width, int height) {
            // Each call replaces any earlier size with a fresh Dimensions; for example, size(200,
            // 100) gives width 200 and height 100.
            Dimensions dimensions = new Dimensions();
            dimensions.width = width;
            dimensions.height = height;
            options.size = dimensions;
            return this;
        }


        public Builder drawable(Drawable drawable) {
            options.drawable = drawable;
            return this;
        }

        public Builder uri(Uri uriFromFile) {
            options.uri = uriFromFile;
            return this;
        }

        public Builder file(File imageFile) {
            options.file = imageFile;
            return this;
        }

        public Builder path(String path) {
            options.path = path;
            return this;
        }

        public Builder placeholderId(Integer idFromResId) {
            options.placeholderId = idFromResId;
            return this;
        }

        public Builder bytes(byte[] response) {
            options.bytes = response;
            return this;
        }
    }


    public ImageRequest(ImageOptions options) {
        this.options = options;
    }

    public ImageOptions getOptions() {
        return options;
    }
}
