/*
 * A live wallpaper service that mirrors the device's current static wallpaper. On creation it
 * takes the system wallpaper bitmap, writes a copy to a cache file in the background, and starts a
 * WallpaperSlideshow unless ads are disabled. Each engine draws only while both visible and
 * holding a surface: it locks the canvas, then on a background thread loads a bitmap through
 * Glide, draws it (or black), and hands the unlock to MainThreadExecutor.postSafe. The slideshow
 * in mSaver is shared by the service and its engines, and whichever is torn down first stops it
 * and clears the field.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.lorvaria.cleaner.R;

import java.io.File;

import unnamed.AdStateHelper;
import unnamed.AppHolder;
import unnamed.BitmapSaver;
import unnamed.EventNames;
import unnamed.EventTracker4;
import unnamed.MainThreadExecutor;
import unnamed.StringDecoder;
import unnamed.WallpaperSlideshow;

public class ResetWallpaperService extends WallpaperService {
  private String cachePath;
  private boolean hasAlpha;
  private Bitmap mBitmap;
  private WallpaperSlideshow mSaver;

  /**
   * The format follows hasAlpha, so loadWallpaper sets hasAlpha before it schedules this call.
   */
  private void saveBitmap() {
    Bitmap.CompressFormat format = hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    BitmapSaver.save(mBitmap, getCachePath(), format);
  }

  /**
   * The path is built on the first call and then reused, so the file-name part chosen by hasAlpha
   * is fixed at that first call. When external cache storage is unavailable (null), the internal
   * cache directory is used instead.
   */
  public String getCachePath() {
    if (cachePath == null) {
      File filesDir = getExternalCacheDir();
      if (filesDir == null) {
        filesDir = getCacheDir();
      }
      File cacheDir = new File(filesDir, StringDecoder.decode(""));
      if (!cacheDir.exists()) {
        cacheDir.mkdir();
      }
      cachePath = cacheDir.getAbsolutePath() + StringDecoder.decode("") + StringDecoder
          .decode(hasAlpha ? "" : "");
    }
    return cachePath;
  }

  public void loadWallpaper() {
    // Only BitmapDrawable wallpapers are captured; for any other drawable, mBitmap and hasAlpha
    // keep their earlier values and nothing is saved.
    Drawable drawable = WallpaperManager.getInstance(AppHolder.getContext()).getDrawable();
    if (drawable instanceof BitmapDrawable) {
      mBitmap = ((BitmapDrawable) drawable).getBitmap();
      // 255 is fully opaque; any other value selects PNG when saving.
      hasAlpha = drawable.getAlpha() != 255;
      // Compressing and writing the file happens off the calling thread.
      MainThreadExecutor.runInBackground(() -> saveBitmap());
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    loadWallpaper();
    // When ads are disabled mSaver stays null, and every later use checks for null first.
    if (!AdStateHelper.isAdDisabled(this)) {
      mSaver = new WallpaperSlideshow();
      mSaver.start();
    }
    EventTracker4.trackEvent(StringDecoder.decode(""));
  }

  @Override
  public WallpaperService.Engine onCreateEngine() {
    return new WallpaperEngine();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing mSaver after stopping it makes the engine's null checks skip it from then on.
    WallpaperSlideshow wallpaperSlideshow = mSaver;
    if (wallpaperSlideshow != null) {
      wallpaperSlideshow.stop();
      mSaver = null;
    }
  }

  public class WallpaperEngine extends WallpaperService.Engine {

    /**
     * True from the moment a locked canvas is handed to the background thread until unlockCanvas
     * resets it, so a new draw is not started while one is pending.
     */
    private boolean mDrawing;
    private boolean mVisible = false;
    private boolean mSurfaceCreated = false;
    /**
     * Zero means not yet known; both are taken from the first locked canvas and are not updated
     * afterwards.
     */
    private int mCanvasWidth;
    private int mCanvasHeight;

    private WallpaperEngine() {
      super();
    }

    private void drawFrame() {
      if (mVisible
          && mSurfaceCreated) {
        try {
          SurfaceHolder holder = getSurfaceHolder();
          final Canvas canvas = holder.lockCanvas();
          // lockCanvas can return null, for example when no valid surface is available; the frame
          // is then skipped.
          if (canvas == null) {
            return;
          }
          if (mCanvasWidth == 0) {
            mCanvasWidth = canvas.getWidth();
          }
          if (mCanvasHeight == 0) {
            mCanvasHeight = canvas.getHeight();
          }
          if (!mDrawing) {
            mDrawing = true;
            MainThreadExecutor.runInBackground(() -> drawToCanvas(canvas, holder));
          }
        } catch (Exception e) {
          Log.d(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
      }
    }

    /**
     * Blocks on FutureTarget.get, so it runs only on the background thread started by drawFrame.
     * Sources are tried in order: the bundled preview image in preview mode, then the cached file,
     * then the in-memory bitmap. If all three give null, loadWallpaper is started to refill them
     * for a later frame, but this call still returns null.
     */
    private Bitmap loadBitmap(int width, int height) {
      RequestOptions options = new RequestOptions()
          .priority(Priority.IMMEDIATE)
          .optionalCenterCrop()
          .diskCacheStrategy(DiskCacheStrategy.DATA);
      Bitmap result = null;
      if (isPreview()) {
        FutureTarget<Bitmap> target = Glide.with(ResetWallpaperService.this.getApplicationContext())
            .asBitmap()
            .load(R.drawable.bg_wall_preview_1)
            .apply(options)
            .submit(width, height);
        try {
          result = target.get();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (result == null) {
        FutureTarget<Bitmap> target = Glide.with(ResetWallpaperService.this.getApplicationContext())
            .asBitmap()
            .load(new File(getCachePath()))
            .apply(options)
            .submit(width, height);
        try {
          result = target.get();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (result == null) {
        result = mBitmap;
      }
      if (result == null) {
        loadWallpaper();
      }
      return result;
    }

    /**
     * The bitmap is drawn at 0,0 with no scaling beyond Glide's crop to the canvas size; a null or
     * recycled bitmap gives a black frame instead.
     */
    private void drawToCanvas(final Canvas canvas, final SurfaceHolder holder) {
      Bitmap bitmap = loadBitmap(mCanvasWidth, mCanvasHeight);
      if (bitmap != null && !bitmap.isRecycled()) {
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
      } else {
        canvas.drawColor(Color.BLACK);
      }
      MainThreadExecutor.postSafe(() -> unlockCanvas(holder, canvas));
    }

    /**
     * The canvas is posted only while the surface still exists; mDrawing is reset in either case
     * so the next drawFrame can start a draw.
     */
    private void unlockCanvas(SurfaceHolder holder, Canvas canvas) {
      if (mSurfaceCreated) {
        holder.unlockCanvasAndPost(canvas);
      }
      mDrawing = false;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      // onSurfaceCreated does not draw, so the first frame comes from here or from a visibility
      // change.
      drawFrame();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      mSurfaceCreated = true;
      if (isPreview()) {
        EventTracker4.trackEvent(StringDecoder.decode(""), EventNames.PREVIEW);
      }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
      mSurfaceCreated = false;
      // Stopping the shared slideshow here ties its lifetime to this engine's surface as well as
      // to the service.
      if (mSaver != null) {
        mSaver.stop();
        mSaver = null;
      }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      mVisible = visible;
      drawFrame();
      // Only in preview mode does the slideshow pause and resume with visibility.
      if (isPreview() && mSaver != null) {
        if (visible) {
          mSaver.resume();
        } else {
          mSaver.pause();
        }
      }
    }
  }
}
