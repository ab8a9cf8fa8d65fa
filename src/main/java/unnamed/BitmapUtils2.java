/*
 * Static helpers for Android bitmaps and drawables: composing two drawables into one
 * display-density BitmapDrawable, drawing a bitmap into a canvas rectangle by tiling, stretching,
 * center-inside or center-crop, scaling, rotating, rounding corners and cropping bitmaps, encoding
 * to PNG bytes, decoding files with power-of-two sampling and EXIF rotation, and resolving a Uri
 * to a file path. drawDrawable dispatches on a MODE_ constant to the bitmap draw helpers, and each
 * of these saves and restores the canvas so its translate, scale or clip stays local.
 * decodeRotatedBitmap chains getExifRotation, decodeSampledBitmap and rotateBitmap.
 * getRealPathFromUri goes through getFilePathFromUri, which relies on the authority checks and
 * getDataColumn. Apart from the log tag, no state is shared.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils2 {

    /**
     * Tile the bitmap (stretch if it is larger than the target area)
     */
    public static final int MODE_TILE = 0;

    /**
     * Stretch to fill the target area
     */
    public static final int MODE_STRETCH = 1;

    /**
     * Center inside
     */
    public static final int MODE_FIT_CENTER = 2;

    /**
     * Log tag for the messages written by scaleBitmapTo.
     */
    private static final String TAG = StringDecoder.decode("");

    /**
     * Draws source at its intrinsic size into a new ARGB_8888 bitmap. The overlay is then drawn at
     * its own intrinsic size in the top-right corner, inset 5dp from the top and from the right
     * edge. Example: with a 100px-wide source, a 24px overlay and 5dp equal to 10px, the overlay
     * lands at x = 100 - 24 - 10 = 66, y = 10. Bitmap.createBitmap rejects non-positive sizes, so
     * source must report a positive intrinsic width and height.
     */
    public static Drawable drawCornerOverlay(Context context, Drawable source, Drawable overlay) {
        // Draw both drawables into a single bitmap.
        final int height = source.getIntrinsicHeight();
        final int width = source.getIntrinsicWidth();
        final Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(overlayBitmap);

        final int overlay_height = overlay.getIntrinsicHeight();
        final int overlay_width = overlay.getIntrinsicWidth();

        source.setBounds(0, 0, width, height);
        source.draw(canvas);

        // Set overlay bounds to upper-right
        canvas.save();
        canvas.translate(width - overlay_width - DisplayUtils.dpToPx(context, 5f), DisplayUtils.dpToPx(context, 5f));
        overlay.setBounds(0, 0, overlay_width, overlay_height);
        overlay.draw(canvas);
        canvas.restore();

        final BitmapDrawable drawable = new BitmapDrawable(overlayBitmap);
        // Ties the drawable's reported size to the display density, not the default density that a
        // bitmap-only BitmapDrawable would use.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return drawable;
    }
    
    /**
     * 将位图转为png图片的二进制数组
     *
     * @param bitmap 待转换的位图
     * @return png图片的二进制数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // Returns null when compress throws, for example on a recycled bitmap. PNG is lossless, so
        // the quality value 100 has no effect.
        ByteArrayOutputStream baos = null;
        byte[] bitmapBytes = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bitmapBytes = baos.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing a ByteArrayOutputStream releases nothing; the array from toByteArray stays
            // valid afterwards.
            if (baos != null) {
                try {
                    baos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmapBytes;
    }

    /**
     * Points are scaled first (preScale) and translated second, so the offset to (dst_x, dst_y) is
     * in destination pixels. Each scale factor is 1.01 times the span divided by the source size.
     * Example: src 100x50, dst_x 10, dst_y 0, dst_w 210, dst_h 100 gives (210-10)/100*1.01 = 2.02
     * horizontally and (100-0)/50*1.01 = 2.02 vertically.
     */
    public static void fitMatrix(Matrix matrix, int src_w, int src_h, int dst_x, int dst_y, int dst_w, int dst_h) {
        matrix.setTranslate(dst_x, dst_y);
        float ratio_h = (float) (1.01 * (dst_h - dst_y) / src_h);
        float ratio_w = (float) (1.01 * (dst_w - dst_x) / src_w);
        matrix.preScale(ratio_w, ratio_h);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // The int casts truncate the scaled sizes. Example: a 101px width at scale 0.5 becomes 50,
        // not 51.
        return scaleBitmapTo(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
    }

    /**
     * Returns the same instance, not a copy, when the size already matches, so callers must not
     * recycle the input as if it were a separate bitmap. Returns null for a null bitmap and when
     * scaling throws, including OutOfMemoryError. Each of these cases is only logged.
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(""));
            return null;
        }
        if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap result = null;
        try {
            // The true flag turns on bilinear filtering, which gives smoother results when
            // shrinking or enlarging.
            result = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (OutOfMemoryError ex) {
            Log.i(TAG, StringDecoder.decode(""));
        } catch (Exception ex) {
            Log.i(TAG, StringDecoder.decode(""));
        }
        return result;
    }

    /**
     * Works like drawCornerOverlay, but the overlay is drawn at the top-left origin with no inset.
     * Any part of the overlay outside the source's intrinsic size is lost at the bitmap's edge.
     */
    public static Drawable overlayDrawable(Context context, Drawable source, Drawable overlay) {
        // Draw both drawables into a single bitmap.
        final int height = source.getIntrinsicHeight();
        final int width = source.getIntrinsicWidth();
        final Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(overlayBitmap);

        final int overlay_height = overlay.getIntrinsicHeight();
        final int overlay_width = overlay.getIntrinsicWidth();

        source.setBounds(0, 0, width, height);
        source.draw(canvas);

        overlay.setBounds(0, 0, overlay_width, overlay_height);
        overlay.draw(canvas);

        final BitmapDrawable drawable = new BitmapDrawable(overlayBitmap);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return drawable;
    }

    /**
     * Bitmaps that fit the box on both axes are drawn centered at their natural size and are never
     * enlarged. Larger ones are scaled uniformly to fit. Cross-multiplying compares aspect ratios
     * without division: if the box is relatively wider than the bitmap, height limits the scale.
     * Example: a 200x100 bitmap in a 100x100 box takes the width branch with scale 0.5, giving
     * 100x50 drawn at offset (0, 25).
     */
    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap,
                                              int dst_left, int dst_top, int dst_right, int dst_bottom, Paint paint) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int width = dst_right - dst_left;
        final int height = dst_bottom - dst_top;
        canvas.save();
        if (bitmapWidth > width || bitmapHeight > height) {
            if (width * bitmapHeight > height * bitmapWidth) {
                float scale = (float) height / (float) bitmapHeight;
                // Centering uses the truncated scaled size and integer division, so the offsets
                // are whole pixels and an odd gap leaves one extra pixel at the far edge.
                canvas.translate(dst_left + (width - (int) (bitmapWidth * scale)) / 2,
                        dst_top + (height - (int) (bitmapHeight * scale)) / 2);
                canvas.scale(scale, scale);
            } else {
                float scale = (float) width / (float) bitmapWidth;
                canvas.translate(dst_left + (width - (int) (bitmapWidth * scale)) / 2,
                        dst_top + (height - (int) (bitmapHeight * scale)) / 2);
                canvas.scale(scale, scale);
            }
        } else {
            canvas.translate(dst_left + (width - bitmapWidth) / 2, dst_top
                    + (height - bitmapHeight) / 2);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales uniformly so the bitmap covers the whole box, then centers it. clipRect hides the
     * overflow, and restore removes the clip afterwards. Example: a 200x100 bitmap in a 100x100
     * box takes the height branch with scale 1.0 and is shifted left by 50, so only its middle 100
     * columns show. Unlike drawBitmapCenterInside, small bitmaps are enlarged, and a null bitmap
     * is ignored.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap,
                                            int dst_left, int dst_top, int dst_right, int dst_bottom, Paint paint) {
        if (bitmap == null) {
            return;
        }
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int width = dst_right - dst_left;
        final int height = dst_bottom - dst_top;
        canvas.save();
        canvas.clipRect(dst_left, dst_top, dst_right, dst_bottom);
        if (width * bitmapHeight < height * bitmapWidth) {
            float scale = (float) height / (float) bitmapHeight;
            canvas.translate(dst_left + (width - (int) (bitmapWidth * scale)) / 2,
                    dst_top + (height - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) width / (float) bitmapWidth;
            canvas.translate(dst_left + (width - (int) (bitmapWidth * scale)) / 2,
                    dst_top + (height - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn. Other drawable types, and fillMode
     * values outside the three MODE_ constants, draw nothing. A null or recycled bitmap is skipped
     * because drawing a recycled bitmap throws. A nine-patch ignores fillMode and paint, stretches
     * by its own patch rules, and keeps the rectangle as its bounds after the call.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int fillMode,
                                    int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            switch (fillMode) {
                case BitmapUtils2.MODE_TILE: {
                    BitmapUtils2.drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                }

                case BitmapUtils2.MODE_STRETCH: {
                    BitmapUtils2.drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                }

                case BitmapUtils2.MODE_FIT_CENTER: {
                    BitmapUtils2.drawBitmapCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Each axis is scaled on its own, so aspect ratio is not kept. Example: a 50x25 bitmap in a
     * 100x100 box gets scaleX 2 and scaleY 4. Translating before scaling keeps the offset in
     * destination pixels instead of scaled ones.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap,
                                           int dst_left, int dst_top, int dst_right, int dst_bottom, Paint paint) {
        final float scaleX = (float) (dst_right - dst_left) / bitmap.getWidth();
        final float scaleY = (float) (dst_bottom - dst_top) / bitmap.getHeight();

        canvas.save();
        canvas.translate(dst_left, dst_top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * A bitmap larger than the box on either axis is stretched instead of tiled. Otherwise a
     * REPEAT shader fills the box. Shaders are anchored to canvas coordinates, so translating
     * first puts the first tile at the box's top-left corner. The paint's previous shader is put
     * back so the caller's paint comes out unchanged. Because of this, paint must be non-null on
     * this path.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap,
                                       int dst_left, int dst_top, int dst_right, int dst_bottom, Paint paint) {
        if (bitmap.getWidth() > dst_right - dst_left || bitmap.getHeight() > dst_bottom - dst_top) {
            drawBitmapStretched(canvas, bitmap, dst_left, dst_top, dst_right, dst_bottom, paint);
        } else {
            final Rect rect = new Rect(0, 0, dst_right - dst_left,
                    dst_bottom - dst_top);
            final Shader shader = new BitmapShader(bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
            final Shader oldShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate(dst_left, dst_top);
            canvas.drawRect(rect, paint);
            paint.setShader(oldShader);
            canvas.restore();
        }
    }

    /**
     * Asks uri for a single column whose name is decoded at runtime. Returns that column's string
     * value from the first row, or null when the cursor is null or has no rows.
     * getColumnIndexOrThrow throws if the provider does not return the column. The finally block
     * closes the cursor on every path, including the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        StringDecoder.decode("");
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Get a file path from a Uri.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getFilePathFromUri(Context context, Uri uri) {
        // Document Uris are matched by authority to the external-storage, numeric-id and media
        // branches. Other Uris are compared by scheme against two decoded constants: one is
        // queried through getDataColumn and the other returns the Uri's own path. Every unmatched
        // case falls through to null. This includes an external-storage document whose type prefix
        // differs from the expected one.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a decoded separator into a type and a relative path.
                // The type chooses whether the path is appended to the external storage root.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            } else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Checking for digits first keeps Long.valueOf from throwing NumberFormatException
                // on ids that are not numeric.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // Appending the id to a decoded base Uri makes the query address one row, so
                // getDataColumn needs no selection.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")),
                        Long.valueOf(id));
                return BitmapUtils2.getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));

                final String type = split[0];
                Uri contentUri = null;
                // The type prefix picks the image, video or audio media table. Any other type
                // returns null before a query is made.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }

                // The id part is passed as a selection argument instead of being joined into the
                // selection string.
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = {
                        split[1]
                };
                return BitmapUtils2.getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } // Other Providers
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            // The last path segment is the result for this authority
            if (isLastSegmentUri(uri))
                return uri.getLastPathSegment();

            // Other Uris with the first matched scheme are queried directly for the data column.
            return BitmapUtils2.getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For the second matched scheme, the Uri's path is returned as the file path without
            // any query.
            return uri.getPath();
        }

        return null;
    }


    /**
     * 通过uri获取文件的绝对路径
     *
     * @param context 上下文
     * @param uri     uri
     * @return 文件的绝对路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // On KitKat and later this defers to getFilePathFromUri. Older releases query the Uri
        // directly for one decoded column, but first return null if the text after the first ten
        // characters of the Uri starts with a decoded prefix.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        String path;
        if (isKitKat) {
            path = getFilePathFromUri(context, uri);

        } else {
            if (uri != null) {
                String uriValue = uri.toString();
                if (uriValue.substring(10, uriValue.length()).startsWith(StringDecoder.decode("")))
                    return null;
            }
            String[] proj = {StringDecoder.decode("")};
            // getColumnIndex returns -1 when the column is absent. The cursor is closed after the
            // first row is read.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            path = null;
            if (cursor != null) {
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
                cursor.close();
            }
        }

        return path;
    }

    /**
     * 将位图裁成圆角
     *
     * @param source   原图
     * @param diameter 圆角的半径
     * @return 圆角位图
     */
    public static Bitmap toRoundedCorners(Bitmap source, float diameter) {
        // An opaque rounded rectangle the size of source is drawn first as an alpha mask, using
        // diameter as both corner radii. SRC_IN then keeps source pixels only where the mask is
        // opaque, so the corners become transparent. The mask's gray never shows because SRC_IN
        // takes its color from the source. The result is a new bitmap and source is left
        // unchanged.
        if (source == null) {
            return null;
        } else {

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);


            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source
                    .getHeight());
            final RectF rectF = new RectF(rect);

            int color = 0xff424242;
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, diameter, diameter, paint);

            // The xfermode is set only after the mask is drawn. SRC_IN drawn onto the
            // still-transparent bitmap would leave no mask at all.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(source, rect, rect, paint);


            return output;
        }

    }

    /**
     * Picks a crop rectangle in source pixels and lets drawBitmap scale it into a new targetWidth
     * x targetHeight bitmap. The result is then masked with rounded corners the same way
     * toRoundedCorners does it. Example: 400x200 to 100x100 gives scale 0.5 and a horizontal cut
     * of 400 - 100/0.5 = 200, so half is 100 and cropRect is (100, 0, 300, 200). When the sizes
     * already match, the whole source is used.
     */
    public static Bitmap roundedCenterCrop(Bitmap source, float diameter, int targetWidth, int targetHeight) {
        if (source == null) {
            return source;
        } else {
            int curOriginalWidth = source.getWidth();
            int curOriginalHeight = source.getHeight();
            Rect cropRect = new Rect(0, 0, curOriginalWidth, curOriginalHeight);
            if (curOriginalWidth != targetWidth || curOriginalHeight != targetHeight) {
                // Starts from the height ratio and switches to the width ratio if the height ratio
                // leaves the width short. The result is the smallest uniform scale that covers the
                // target.
                float curScaleRate = (float) targetHeight / curOriginalHeight;
                if (curOriginalWidth * curScaleRate < targetWidth) {
                    curScaleRate = (float) targetWidth / curOriginalWidth;
                }

                if ((float) curOriginalWidth * curScaleRate - (float) targetWidth > 0.0F || (float) curOriginalHeight * curScaleRate - (float) targetHeight > 0.0F) {
                    // Dividing the target size by the scale converts it into source pixels, so the
                    // cut is measured on the unscaled bitmap.
                    float curCutSize = ((float) curOriginalWidth - (float) targetWidth / curScaleRate);
                    int halfWidth = curCutSize > 0.0F ? (int) curCutSize / 2 : 0;
                    curCutSize = ((float) curOriginalHeight - (float) targetHeight / curScaleRate);
                    int halfHeight = curCutSize > 0.0F ? (int) curCutSize / 2 : 0;
                    cropRect.set(halfWidth, halfHeight, curOriginalWidth - halfWidth, curOriginalHeight - halfHeight);
                }
            }


            Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
            final RectF rectF = new RectF(rect);

            int color = 0xff424242;
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, diameter, diameter, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(source, cropRect, rect, paint);

            return output;
        }
    }

    /**
     * True when the Uri's authority equals a decoded constant. A null authority gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * True when the authority equals the constant that selects the numeric-id branch of
     * getFilePathFromUri.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * True when the authority equals the constant that selects the media-table branch of
     * getFilePathFromUri.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * True when the authority is one whose last path segment is returned directly as the path,
     * with no query.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // postRotate on a fresh identity matrix gives a pure rotation. createBitmap shifts the
        // rotated content so it starts at (0, 0), and for 90 or 270 degrees the width and height
        // swap. The input bitmap is neither changed nor recycled.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 读取图片属性：旋转的角度
     */
    public static int getExifRotation(String path) {
        // Maps the EXIF orientation value to 90, 180 or 270 degrees for the three plain rotation
        // values. Normal, missing, flipped or transposed orientations give 0. An unreadable file
        // is logged and also gives 0, so callers cannot tell a failure from no rotation.
        int digree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(StringDecoder.decode(""),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every call logs the resulting angle at error level, successful ones included.
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + digree);
        return digree;
    }

    /**
     * 按目标尺寸解码图片，并按EXIF方向旋转
     *
     * @param path         图片路径
     * @param newOptWidth  目标宽度
     * @param newOptHeight 目标高度
     * @return 解码后的位图，失败时为null
     */
    public static Bitmap decodeRotatedBitmap(String path, int newOptWidth, int newOptHeight) {
        // The EXIF angle is read from the file before decoding, because the decoded Bitmap carries
        // no EXIF data. A nonzero angle produces a rotated copy. If decoding returned null,
        // rotateBitmap throws and the catch turns that into a null result.
        try {
            int angle = BitmapUtils2.getExifRotation(path);
            Bitmap bitmap = decodeSampledBitmap(path, newOptWidth, newOptHeight);

            if (angle == 0) {
                return bitmap;
            }
            return BitmapUtils2.rotateBitmap(angle, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 按目标尺寸以2的幂采样解码图片
     *
     * @param path         图片路径
     * @param newOptWidth  目标宽度
     * @param newOptHeight 目标高度
     * @return 解码后的位图，文件不存在时为null
     */
    public static Bitmap decodeSampledBitmap(String path, int newOptWidth, int newOptHeight) {
        // Decodes in two passes. A bounds-only pass fills outWidth and outHeight without
        // allocating pixels, then a second pass decodes with inSampleSize. The sample size doubles
        // only while halving again keeps both sides at or above the target. Example: a 4000x3000
        // image with target 1000x750 goes 1, 2, 4 and stops because 4000/4/2 = 500 < 1000, giving
        // a 1000x750 bitmap.
        try {
            File photo = new File(path);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(photo)) {
                BitmapFactory.decodeStream(in, null, opt);
            }
            int oldWidth = opt.outWidth;
            int oldHeight = opt.outHeight;
            int sampleSize = 1;
            while (oldWidth / sampleSize / 2 >= newOptWidth && oldHeight / sampleSize / 2 >= newOptHeight) {
                sampleSize *= 2;
            }
            // A fresh Options clears inJustDecodeBounds; reusing the old one would again decode no
            // pixels.
            opt = new BitmapFactory.Options();
            opt.inSampleSize = sampleSize;
            // The file is reopened because the first pass has already consumed its stream.
            try (FileInputStream in = new FileInputStream(photo)) {
                return BitmapFactory.decodeStream(in, null, opt);
            }
        } catch (IOException e) {
            // A missing or unreadable file ends here and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param bitmap         图片
     * @param outputWidth    目标宽度
     * @param outputHeight   目标高度
     * @return               裁剪后的位图
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int outputWidth, int outputHeight) {
        // Returns the input itself when it is null or already the requested size. Otherwise it
        // builds a new bitmap: a uniform scale that covers the output, then an even cut of any
        // overflow from both sides of the scaled copy. Example: 400x200 to 100x100 gives scale
        // 0.5, a 200x100 scaled bitmap, halfWidth 50, and a 100x100 crop starting at (50, 0).
        if (bitmap == null) return bitmap;

        int curOriginalWidth = bitmap.getWidth();
        int curOriginalHeight = bitmap.getHeight();
        if (curOriginalWidth == outputWidth && curOriginalHeight == outputHeight)
            return bitmap;

        Matrix matrix = new Matrix();
        float curScaleRate = (float)outputHeight / curOriginalHeight;
        if (curOriginalWidth * curScaleRate < outputWidth) {
            curScaleRate = (float)outputWidth / curOriginalWidth;
        }
        matrix.postScale(curScaleRate, curScaleRate);

        // No crop is needed when the scaled size matches the output exactly on both axes.
        if ((float)curOriginalWidth * curScaleRate - (float)outputWidth > 0.0F ||
                (float)curOriginalHeight * curScaleRate - (float)outputHeight > 0.0F) {
            Bitmap curZoomedBitmap = Bitmap.createBitmap(bitmap, 0, 0, curOriginalWidth, curOriginalHeight, matrix, true);
            // Crop offsets are measured on the scaled bitmap
            float curCutSize = ((float)curOriginalWidth * curScaleRate - (float)outputWidth);
            // Integer division drops the odd pixel of an odd excess, so the crop sits half a pixel
            // toward the start.
            int halfWidth = curCutSize > 0.0F ? (int)curCutSize / 2 : 0;
            curCutSize = ((float)curOriginalHeight * curScaleRate - (float)outputHeight);
            int halfHeight = curCutSize > 0.0F ? (int)curCutSize / 2 : 0;
            return Bitmap.createBitmap(curZoomedBitmap, halfWidth, halfHeight, outputWidth, outputHeight);
        }
        // Reached only when the scaled bitmap already matches the output on both axes, so the
        // scaled copy is returned as is.
        return Bitmap.createBitmap(bitmap, 0, 0, curOriginalWidth, curOriginalHeight, matrix, true);
    }
}
