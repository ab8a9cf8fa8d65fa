/*
 * Static helpers for images and content URIs. One group draws a bitmap into a rectangle in tile,
 * stretch, center or center-crop mode, with drawDrawableWithMode choosing among them by the MODE_
 * constants; others layer two drawables or build rounded and cropped bitmaps. getPathFromUri hands
 * off to getPathFromUriApi19, which tells URI kinds apart with the is*Document predicates and
 * resolves them through queryDataColumn. decodeRotatedSampled chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap. The class keeps no state between calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {


    /**
     * Mode values accepted by drawDrawableWithMode; any other value makes it draw nothing for a
     * BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Get a string column from the matching content: uri.
     *
     * @param context
     *            The context to use.
     * @param contentUri
     *            The content: uri to search.
     * @param selection
     *            A optional sql WHERE clause.
     * @param selectionArgs
     *            Optional arguments for the WHERE clause, if needed.
     * @return The column string or null.
     */
    public static String queryDataColumn(
            final Context context, final Uri contentUri,
            final String selection, final String[] selectionArgs) {
        final String col = StringDecoder.decode("");
        final String[] projection = { col };
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The projection asks for just the one column named by the decoded string, and only
            // the first row is read; no cursor or no rows gives null, and a missing column makes
            // getColumnIndexOrThrow throw, with the finally block closing the cursor in every
            // case.
            cursor = contentResolver.query(
                    contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(col);
                return cursor.getString(columnIndex);
            }
            return null;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a w by h source onto the target rectangle: preScale makes the scale act on points
     * before the translation to left/top. The 1.01 factor overshoots by one percent, so with w =
     * 100 and a 200 wide target, rw = 2.02 and the source covers 202 pixels.
     */
    public static void setFitMatrix(Matrix m, int w, int h, int left,int top, int right, int bottom) {

        final float rw = (float)((right - left) * 1.01/ w);
        final float rh = (float)((bottom - top)  * 1.01 / h);
        m.setTranslate(left, top);
        m.preScale(rw, rh);

    }

    public static  void drawBitmapCentered(Canvas canvas, Bitmap bmp, int l, int t, int r, int b,
                                           Paint paint){
        final int bw = bmp.getWidth();
        final int bh = bmp.getHeight();

        final int vw = r - l;
        final int vh = b - t;


        canvas.save();

        // A bitmap that fits in both axes is drawn at natural size and centered; otherwise it is
        // shrunk to fit. When vw*bh > vh*bw the view is relatively wider, so height limits the
        // scale. Example: view 200x100 and bitmap 400x100 give 20000 > 40000 false, so f = 0.5,
        // the drawn size is 200x50 and the y offset is t + 25.
        if( !(bw > vw || bh > vh) ){
            canvas.translate(l +(vw-bw)/2, t + (vh - bh)/2);
        }else if(  vw* bh > vh * bw ){
            float f = vh / (float)bh;
            // The translation comes before the scale, so the centering offset stays in view pixels
            // and the scale applies only to the bitmap drawn at 0,0.
            canvas.translate( l +(vw-(int)(bw*f))/2, t + (vh - (int)(bh*f))/2);
            canvas.scale(f, f);
        }else{
            float f = vw / (float)bw;
            canvas.translate( l +(vw-(int)(bw*f))/2, t + (vh - (int)(bh*f))/2);
            canvas.scale(f,  f);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);

        canvas.restore();

    }

    /**
     * The output takes the background's intrinsic size, which must be positive for createBitmap to
     * succeed; the foreground is drawn at its own intrinsic size from the top-left corner, and
     * anything that spills past the background's edges is cut off.
     */
    public static Drawable overlayDrawables(Context context, Drawable background, Drawable foreground) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);



        int heightPreview = foreground.getIntrinsicHeight();
        int widthPreview = foreground.getIntrinsicWidth();

        background.setBounds(0,0,width,height);
        background.draw(canvas);

        foreground.setBounds(0,0,widthPreview,heightPreview);
        foreground.draw(canvas);

        BitmapDrawable drawable = new BitmapDrawable(output);
        // Setting the target density makes the drawable report its size scaled for the current
        // display rather than in raw bitmap pixels.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());

        return drawable;
    }

    public static Drawable overlayDrawableBottomRight(Context context, Drawable background, Drawable foreground) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);



        int heightPreview = foreground.getIntrinsicHeight();
        int widthPreview = foreground.getIntrinsicWidth();

        background.setBounds(0,0,width,height);
        background.draw(canvas);

        canvas.save();
        // Offsets the foreground so that its right edge sits 5 dp in from the right edge of the
        // background and its top sits 5 dp below the top; save and restore keep this offset off
        // the canvas afterwards.
        canvas.translate(width-widthPreview - DisplayUtils.dpToPx(context, 5.0F),  DisplayUtils.dpToPx(context, 5.0F));
        foreground.setBounds(0,0,widthPreview,heightPreview);
        foreground.draw(canvas);
        canvas.restore();

        BitmapDrawable drawable = new BitmapDrawable(output);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return drawable;
    }

    public static  void drawBitmapCenterCrop(Canvas canvas, Bitmap bmp, int l, int t, int r, int b,
                                              Paint paint){

        if( null == bmp)
            return;
        final int bw = bmp.getWidth();
        final int bh = bmp.getHeight();

        final int vw = r - l;
        final int vh = b - t;


        canvas.save();

        // The clip keeps the overflow inside the rectangle. The larger scale factor is chosen so
        // the bitmap covers the whole area. Example: view 100x100 and bitmap 200x100 give 10000 <
        // 20000, so f = 1 and x = l - 50, which shows the middle 100 columns.
        canvas.clipRect(l,t,r,b);
        if(  vw* bh < vh * bw ){
            float f = vh / (float)bh;

            canvas.translate( l +(vw-(int)(bw*f))/2, t + (vh - (int)(bh*f))/2);
            canvas.scale(f, f);
        }else{
            float f = vw / (float)bw;

            canvas.translate( l +(vw-(int)(bw*f))/2, t + (vh - (int)(bh*f))/2);
            canvas.scale(f,  f);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);

        canvas.restore();

    }

    public static void drawDrawableWithMode(Canvas canvas,  Drawable d, int mode, int l, int t, int r, int b, Paint paint){
        // Only a BitmapDrawable with a live bitmap or a NinePatchDrawable is drawn; any other
        // drawable, or a recycled or null bitmap, is skipped silently.
        if( d instanceof BitmapDrawable ){
            BitmapDrawable bd = (BitmapDrawable) d;

            Bitmap bmp = bd.getBitmap();
            if(bmp != null && !bmp.isRecycled()) {

                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, bmp, l, t, r, b, paint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCentered(canvas, bmp, l, t, r, b, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, bmp, l, t, r, b,paint);
                        break;
                }
            }
        }else if( d instanceof NinePatchDrawable){
            // A nine-patch ignores the mode and is always stretched to the bounds by its own patch
            // rules.
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) d;
            ninePatchDrawable.setBounds(l,t, r, b);
            ninePatchDrawable.draw(canvas);
        }
    }

    public static  void drawBitmapStretched(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint){

        final int vw = r - l;
        final int vh = b - t;

        final int bw = bmp.getWidth();
        final int bh = bmp.getHeight() ;

        // The two axes scale independently, so the aspect ratio is not kept; a 100x50 bitmap in a
        // 200x200 view scales by 2 in x and 4 in y.
        final float sx = vw / (float) bw;
        final float sy = vh / (float) bh;


        canvas.save();
        canvas.translate(l, t);
        canvas.scale(sx,sy);

        canvas.drawBitmap(bmp, 0,0, paint);

        canvas.restore();



    }

    public static  void drawBitmapTiled(Canvas canvas, Bitmap bmp, int l, int t, int r, int b, Paint paint){

        final int vw = r - l;
        final int vh = b - t;

        final int bw = bmp.getWidth();
        final int bh = bmp.getHeight() ;


        // Tiling needs the bitmap to fit in the rectangle; if either side is larger, it falls back
        // to stretching, which shrinks it.
        if( bw > vw || bh > vh){

            drawBitmapStretched(canvas, bmp, l, t, r, b, paint);
            return;
        }

        Rect tileRect = new Rect(0,0,vw,vh);

        BitmapShader tileShader = new BitmapShader( bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Shader shader = paint.getShader();
        paint.setShader(tileShader);
        canvas.save();
        // Shader tiles line up with the local origin, so the translation makes the first tile
        // start at (l, t) and not at the canvas origin.
        canvas.translate(l,t);
        canvas.drawRect(tileRect, paint);
        // Puts back the caller's shader, so the shared Paint leaves this call as it came in.
        paint.setShader(shader);

        canvas.restore();

    }

    public static String getPathFromUri(final Context context, final Uri uri) {
        final boolean hasKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (hasKitKat)
        {
            return getPathFromUriApi19(context, uri);
        }
        else {
            // Before API 19 it drops the first 10 characters of the URI string and returns null
            // when the rest starts with the decoded prefix; otherwise it queries the decoded
            // column directly and returns the first row's value, or null.
            if (uri != null) {
                String s = uri.toString();
                s = s.substring(10, s.length());
                if (s.startsWith(StringDecoder.decode(""))) {
                    return null;
                }
            }
            String data = StringDecoder.decode("");
            String[] dataArray = new String[] { data };
            Cursor cursor = context.getContentResolver().query(uri, dataArray, null, null, null);
            if (cursor != null)
            {
                String dataVule = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(dataArray[0])) : null;
                cursor.close();
                return dataVule;
            }
        }
        return null;
    }

    @TargetApi(19)
    public static String getPathFromUriApi19(Context paramContext, Uri paramUri)
    {
        String data;
        boolean shouldCallContent = (Build.VERSION.SDK_INT >= 19);
        // For document URIs the authority picks the branch. For the external storage authority,
        // the id is split on a decoded separator, and a first part that matches the decoded volume
        // name, ignoring case, is joined to the external storage directory. Any other volume falls
        // through to null.
        if ((shouldCallContent) && (DocumentsContract.isDocumentUri(paramContext, paramUri)))
        {
            if (isExternalStorageDocument(paramUri))
            {
                Object localObject1 = DocumentsContract.getDocumentId(paramUri);
                String[] arrayOfString = ((String)localObject1).split(StringDecoder.decode(""));
                data = arrayOfString[0];
                boolean startSec =  StringDecoder.decode("").equalsIgnoreCase(data);
                if (startSec) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + arrayOfString[1] ;
                }
            }else{
                if (isDownloadsDocument(paramUri))
                {
                    String id = DocumentsContract.getDocumentId(paramUri);
                    // Download ids must be digits only. They are appended to a decoded base URI
                    // with ContentUris, and the column is read from that row.
                    if (!TextUtils.isDigitsOnly(id)) {
                        return null;
                    }
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")),
                            Long.valueOf(id).longValue());
                    return queryDataColumn(paramContext, contentUri, null, null);
                }
                if (isMediaDocument(paramUri))
                {
                    String docId = DocumentsContract.getDocumentId(paramUri);
                    String[] split = docId.split(StringDecoder.decode(""));
                    String type = split[0];

                    Uri contentUri = null;
                    String startSec = split[0];
                    // The first part of the id picks the image, video or audio collection. An
                    // unknown type returns null; otherwise the second part becomes the argument of
                    // the decoded selection.
                    if (StringDecoder.decode("").equals(startSec)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        boolean endSec = StringDecoder.decode("").equals(type);
                        if (endSec) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if (StringDecoder.decode("").equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                    if (contentUri == null) {
                        return null;
                    }
                    String selection = StringDecoder.decode("");
                    String[] selectionArgs = new String[] { split[1] };
                    String path = queryDataColumn(paramContext, contentUri, selection, selectionArgs);
                    return path;
                }

            }

        }else{

            // For URIs that are not documents, the scheme is compared, ignoring case, with two
            // decoded values. A match with the first queries the URI itself, except that the
            // authority checked by isGooglePhotosUri returns the last path segment. A match with
            // the second returns the URI path. Any other scheme gives null.
            boolean equals =  StringDecoder.decode("").equalsIgnoreCase(paramUri.getScheme());
            if (equals)
            {
                if (isGooglePhotosUri(paramUri)) {
                    return paramUri.getLastPathSegment();
                }

                return queryDataColumn(paramContext, paramUri,
                        null, null);
            }
            boolean file =  StringDecoder.decode("").equalsIgnoreCase(paramUri.getScheme());
            if (file)
            {
                data = paramUri.getPath();
                return data;
            }

        }
        return null;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap,float roundPixelSize)
    {
        if(bitmap==null)
            return null;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The canvas is cleared to transparent and a fully opaque rounded rect is drawn. SRC_IN
        // then keeps source pixels only where that shape has alpha, so the corners stay
        // transparent. With SRC_IN only the fill's alpha matters, not its color. The input bitmap
        // is left as it is.
        canvas.drawARGB( 0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPixelSize, roundPixelSize, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
    /**
     * Like the other is*Document and isGooglePhotosUri predicates, this is true only when the URI
     * authority equals one decoded constant.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static   Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float roundPixelSize, int width, int height)
    {
        if(bitmap==null)
            return bitmap;

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();


        Rect srcRect = new Rect(0,0,srcWidth,srcHeight);
        if (srcWidth != width || srcHeight != height) {
            // Starts from the height scale and switches to the width scale if the width would come
            // out too small, so the result covers the target. Example: 400x200 into 100x100 gives
            // scale 0.5, xCut = 400 - 200 = 200, so x = 100, and the source rect (100,0,300,200)
            // is centered.
            float scale = height / (float) srcHeight;
            if (srcWidth * scale < width) {
                scale = width / (float) srcWidth;
            }
            if (srcWidth * scale - width > 0|| srcHeight * scale - height > 0 ) {
                int x = 0;
                float xCut = srcWidth - width / scale;
                if (xCut > 0) {
                    x = (int)xCut / 2;
                }

                int y = 0;
                float yCut =  srcHeight - height / scale;
                if (yCut > 0) {
                    y = (int) yCut / 2;
                }

                // Crops the same amount from both sides, so the kept region stays centered; it is
                // scaled into the output by drawBitmap.
                srcRect.set(x,y,srcWidth-x,srcHeight-y);
            }
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB( 0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPixelSize, roundPixelSize, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rect, paint);

        return output;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }
    public static int getExifRotation(String imgPath){
        int rotationParam = 0;
        try{
            ExifInterface exif = new ExifInterface(imgPath);
            // The orientation tag, whose attribute name is decoded, maps to 90, 180 or 270
            // degrees. Any other value, a missing tag or an IOException leaves 0. The result is
            // logged each time at error level.
            int rotationParamInt = exif.getAttributeInt(StringDecoder.decode(""), ExifInterface.ORIENTATION_NORMAL);
            switch (rotationParamInt) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationParam  = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationParam  = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationParam  = 270;
                    break;
            }
        }catch (IOException ex){
            ex.printStackTrace();
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode("")+rotationParam);
        return rotationParam;
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }
    public static Bitmap decodeRotatedSampled(String path, int width, int height) {
        try{
            // Rotation is read from the file before decoding. A decode that returns null along
            // with a nonzero rotation throws inside rotateBitmap, which the catch turns into null.
            int rotate = getExifRotation(path);
            Bitmap bm = decodeSampledBitmap(path, width, height);
            if(rotate != 0){
                bm = rotateBitmap(rotate, bm);
            }
            return bm;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public static Bitmap rotateBitmap(int rotationParam, Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationParam);

        // A new filtered bitmap is returned and the input is not recycled; at 90 or 270 degrees
        // its width and height swap.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight){

        try {
            File file = new File(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the image size. The file is opened again for the second
            // pass because the first stream has been used up.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Largest power of 2 that still keeps both sides at least the requested size
            while (options.outWidth / sampleSize / 2  >= reqWidth && options.outHeight / sampleSize / 2   >= reqHeight) {
                // Example: a 4000x3000 image with a 1000x1000 request. At size 1 the halves are
                // 2000 and 1500, so sampleSize becomes 2. At size 2 the height half is 750, so the
                // loop stops and the decode is 2000x1500.
                sampleSize *= 2;
            }

            // Fresh options clear inJustDecodeBounds, so this pass returns real pixels; a missing
            // or unreadable file returns null through the IOException branch.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                Bitmap bm =  BitmapFactory.decodeStream(in, null, options);
                return bm;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap cropToSize(Bitmap bitmap, int width, int height) {
        if(bitmap == null)
            return bitmap;

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        // The same instance is returned when the size already matches; in every other case a new
        // bitmap is made.
        if (srcWidth == width && srcHeight == height)  {
            return bitmap;
        }

        Matrix m = new Matrix();
        // This uses the same cover scale as getRoundedCroppedBitmap, so after scaling both sides
        // are at least the target size.
        float scale = height / (float) srcHeight;
        if( srcWidth * scale < width){
            scale = width / (float) srcWidth;
        }
        m.postScale(scale,scale);

        float xCut = srcWidth*scale  - width ;
        float yCut =  srcHeight*scale - height ;
        // Any excess is cut off equally on both sides. Example: 300x100 to 100x100 gives scale 1,
        // xCut = 200 and x = 100, so the middle 100x100 window is returned.
        if (xCut > 0.0 || yCut > 0.0) {
            bitmap = Bitmap.createBitmap(bitmap, 0,
                    0, srcWidth,
                    srcHeight, m ,true);

            int x = 0;

            if (xCut > 0) {
                x = (int)xCut / 2;
            }

            int y = 0;

            if (yCut > 0) {
                y = (int) yCut / 2;
            }
            Bitmap dstBmp = Bitmap.createBitmap(bitmap, x, y, width, height);
            return  dstBmp;
        }else{
            // With no excess the scaled bitmap already matches the target, so it is returned as
            // is.
            Bitmap dstBmp = Bitmap.createBitmap(bitmap, 0,
                    0, srcWidth,
                    srcHeight, m ,true);
            return dstBmp;
        }
    }
}
