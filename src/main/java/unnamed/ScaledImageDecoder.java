/*
 * Decodes an image stream into a Bitmap in two passes. A bounds-only decode first gets the size
 * and MIME type, plus EXIF orientation for local JPEG files on synchronous loads. The stream is
 * then rewound or reopened and decoded with an inSampleSize chosen from the scale type. Finally a
 * Matrix applies exact scaling, a horizontal flip and rotation. ExifInfo and DecodeResult carry
 * the orientation and size between these steps.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import com.nostra13.universalimageloader.utils.ImageSizeUtils;

import com.nostra13.universalimageloader.utils.IoUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class ScaledImageDecoder implements ImageDecoder {

    public static final String ERROR_NO_IMAGE_STREAM      = "No stream for image [%s]";
    public static final String ERROR_CANT_DECODE_IMAGE    = "Image can't be decoded [%s]";
    public static final String LOG_SUBSAMPLE_IMAGE   = "Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]";
    public static final String LOG_SCALE_IMAGE       = "Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]";
    public static final String LOG_ROTATE_IMAGE      = "Rotate image on %1$d° [%2$s]";
    public static final String LOG_FLIP_IMAGE        = "Flip image horizontally [%s]";

    /**
     * Controls only the debug logs; errors and warnings are written regardless.
     */
    public final boolean loggingEnabled;

    /**
     * @param loggingEnabled Whether debug logs will be written.
     */
    public ScaledImageDecoder(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    private boolean isExifSupported(String imageUri, String mimeType) {
        // EXIF is read only for JPEG data from file-scheme URIs, because the reader is given a
        // file path.
        return "image/jpeg".equalsIgnoreCase(mimeType)
                && ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.FILE;
    }

    /**
     * Decodes image from URI into {@link Bitmap}.
     *
     * @return Decoded bitmap
     * @throws IOException if some I/O exception occurs during image reading
     */
    @Override
    public Bitmap decode(ImageLoadRequest decodingInfo) throws IOException {
        InputStream imageStream = getImageStream(decodingInfo);
        // A missing stream is logged and yields null instead of throwing.
        if (imageStream == null) {
            L.e(ERROR_NO_IMAGE_STREAM, decodingInfo.getUri());
            return null;
        }
        DecodeResult decodeResult;
        Bitmap decodedBitmap;
        try {
            decodeResult = decodeBoundsAndExif(imageStream, decodingInfo);
            // The bounds pass consumed the stream, so it must be rewound or replaced before the
            // full decode. The variable is reassigned so that finally closes whichever stream is
            // current.
            imageStream = resetOrReopenStream(imageStream, decodingInfo);
            decodedBitmap = BitmapFactory.decodeStream(imageStream, null, getDecodeOptions(decodeResult.imageSize, decodingInfo));
        } finally {
            // Also runs when a step throws; the exception then propagates after the close.
            IoUtils.closeSilently(imageStream);
        }

        // A null from BitmapFactory is logged and returned as null, skipping the transform.
        if (decodedBitmap == null) {
            L.e(ERROR_CANT_DECODE_IMAGE, decodingInfo.getUri());
        } else {
            decodedBitmap = applyTransform(decodedBitmap, decodingInfo, decodeResult.exifInfo.rotation,
                    decodeResult.exifInfo.flipHorizontal);
        }
        return decodedBitmap;
    }

    public Bitmap applyTransform(
            Bitmap decodedBitmap,
            ImageLoadRequest decodingInfo,
            int rotation, boolean flipHorizontal) {
        Matrix transform = new Matrix();
        ImageScaleType scaleType = decodingInfo.getImageScaleType();
        // Only the EXACTLY scale types rescale after sampling. The scale compares the decoded
        // size, with rotation, against the target. For example, 0.5 halves both sides, while
        // exactly 1 adds no scale.
        if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
            ImageSize srcSize = new ImageSize(decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotation);
            float scale = ImageSizeUtils.computeImageScale(srcSize, decodingInfo.getImageAware(),
                    decodingInfo.getViewScaleType(), scaleType == ImageScaleType.EXACTLY_STRETCHED);
            if (Float.compare(scale, 1f) != 0) {
                transform.setScale(scale, scale);

                if (loggingEnabled) {
                    L.d(LOG_SCALE_IMAGE, srcSize, srcSize.scale(scale), scale, decodingInfo.getUri());
                }
            }
        }
        if (flipHorizontal) {
            // The flip and rotation are post-multiplied, so the order is scale, then mirror, then
            // rotate.
            transform.postScale(-1, 1);

            if (loggingEnabled) L.d(LOG_FLIP_IMAGE, decodingInfo.getUri());
        }
        if (rotation != 0) {
            transform.postRotate(rotation);
            if (loggingEnabled) L.d(LOG_ROTATE_IMAGE, rotation, decodingInfo.getUri());
        }

        // createBitmap can return the source unchanged; the source is recycled only when a new
        // bitmap was made, so the returned bitmap is never recycled.
        Bitmap finalBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), transform, true);
        if (finalBitmap != decodedBitmap) {
            decodedBitmap.recycle();
        }
        return finalBitmap;
    }

    /**
     * Reads the EXIF orientation of the file at the given URI.
     *
     * @return <b>Rotation</b> - amount of rotation degrees (0, 90, 180, 270);<br />
     * <b>Flip</b> - whether image was flipped horizontally (mirrored)
     */
    public ExifInfo readExifInfo(String imageUri) {
        boolean shouldFlip = false;
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(ImageDownloader.Scheme.FILE.crop(imageUri));
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Cases deliberately fall through: each mirrored orientation sets shouldFlip and then
            // drops into the matching rotation. For example, TRANSPOSE gives a flip plus 270 and
            // FLIP_VERTICAL gives a flip plus 180. Unlisted values keep 0 and no flip.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    shouldFlip = true;
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    shouldFlip = true;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    shouldFlip = true;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    shouldFlip = true;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is only logged, and the method returns no rotation and no flip.
            L.w("Can't read EXIF tags from file [%s]", imageUri);
        }
        return new ExifInfo(rotation, shouldFlip);
    }

    public InputStream getImageStream(ImageLoadRequest decodingInfo) throws IOException {
        // The stream is looked up by memory cache key and extra; the same key serves as the URI
        // for the EXIF check.
        return decodingInfo.getDownloader().getStream(decodingInfo.getMemoryCacheKey(), decodingInfo.getExtra());
    }

    public DecodeResult decodeBoundsAndExif(InputStream imageStream, ImageLoadRequest decodingInfo) throws IOException {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        // Bounds-only decoding allocates no pixels and fills outWidth, outHeight and outMimeType.
        decodingOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, decodingOptions);

        String imageUri = decodingInfo.getMemoryCacheKey();
        ExifInfo exifInfo;
        // Asynchronous loads and unsupported images get a default ExifInfo with no rotation or
        // flip.
        if (decodingInfo.isSyncLoading() && isExifSupported(imageUri, decodingOptions.outMimeType)) {
            exifInfo = readExifInfo(imageUri);
        } else {
            exifInfo = new ExifInfo();
        }

        ImageSize imageSize = new ImageSize(decodingOptions.outWidth, decodingOptions.outHeight, exifInfo.rotation);
        return new DecodeResult(imageSize, exifInfo);
    }

    /**
     * Create optimal reduce scale options for BitmapFactory.Options
     */
    public BitmapFactory.Options getDecodeOptions(ImageSize imageSize, ImageLoadRequest decodingInfo) {
        int scale;
        ImageScaleType scaleType = decodingInfo.getImageScaleType();
        // NONE decodes at full size, and NONE_SAFE takes the minimum sample size from the image
        // size alone. Other types compare with the target size, rounding to a power of two only
        // for IN_SAMPLE_POWER_OF_2.
        if (scaleType == ImageScaleType.NONE) {
            scale = 1;
        } else if (scaleType == ImageScaleType.NONE_SAFE) {
            scale = ImageSizeUtils.computeMinImageSampleSize(imageSize);
        } else {
            ImageSize targetSize = decodingInfo.getImageAware();
            boolean powerOf2 = scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2;
            scale = ImageSizeUtils.computeImageSampleSize(imageSize, targetSize, decodingInfo.getViewScaleType(), powerOf2);
        }
        if (scale > 1 && loggingEnabled) {
            L.d(LOG_SUBSAMPLE_IMAGE, imageSize, imageSize.scale(scale), scale, decodingInfo.getUri());
        }

        // The request's own options object is changed in place, so the chosen inSampleSize stays
        // on it after this call.
        BitmapFactory.Options decodeOptions = decodingInfo.getDecodingOptions();
        decodeOptions.inSampleSize = scale;
        return decodeOptions;
    }

    public InputStream resetOrReopenStream(InputStream imageStream, ImageLoadRequest decodingInfo) throws IOException {
        // A rewind is tried only when the stream supports mark; a failed reset falls through to
        // closing and fetching a new stream.
        if (imageStream.markSupported()) {
            try {
                imageStream.reset();
                return imageStream;
            } catch (IOException e) {
                // the stream could not be rewound, so it is reopened below
            }
        }
        IoUtils.closeSilently(imageStream);
        return getImageStream(decodingInfo);
    }

    /**
     * Orientation read from EXIF; the no-argument constructor means no rotation and no flip.
     */
    public static class ExifInfo {

        public final int rotation;
        public final boolean flipHorizontal;

        public ExifInfo() {
            this.rotation = 0;
            this.flipHorizontal = false;
        }

        public ExifInfo(int rotation, boolean flipHorizontal) {
            this.rotation = rotation;
            this.flipHorizontal = flipHorizontal;
        }
    }

    /**
     * Pairs the bounds-pass size with the orientation for use in the decode and transform steps.
     */
    public static class DecodeResult {
        public final ImageSize imageSize;
        public final ExifInfo exifInfo;

        public DecodeResult(ImageSize imageSize, ExifInfo exifInfo) {
            this.imageSize = imageSize;
            this.exifInfo = exifInfo;
        }
    }
}
