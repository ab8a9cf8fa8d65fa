/*
 * Runs a live wallpaper that paints a background bitmap with a draggable floating ball showing a
 * score, and in preview mode plays a looping Lottie animation over a cached background. The
 * service starts a WallpaperController when it is created and gives each engine a LiveEngine. The
 * engine sizes the ball's bounds in onCreate, builds a SurfaceViewTemplate, and repaints through
 * that template whenever it becomes visible. Outside preview, a touch that starts inside the ball
 * can drag it vertically with an immediate redraw, and a release without movement opens
 * WallpaperAnimActivity. Preview frames are redrawn on each animator update, guarded by the shared
 * drawing flag.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CacheTimeStore;
import unnamed.DisplayUtils;
import unnamed.EventTracker3;
import unnamed.RedDotPolicy;
import unnamed.ScoreProvider;
import unnamed.StringDecoder;
import unnamed.WallpaperController;
import unnamed.WallpaperHelper;

public class LiveWallpaperService extends WallpaperService {

  private static final String TAG = StringDecoder.decode("");
  private WallpaperController controller;
  /**
   * Background for preview frames; it is reloaded from WallpaperHelper before each preview draw,
   * so the value read here at creation is only a starting point.
   */
  private Bitmap cachedBitmap;
  /**
   * Set while a preview frame is being painted, so an overlapping animator callback skips instead
   * of locking the surface a second time; it is cleared after the frame is posted.
   */
  private AtomicBoolean drawing = new AtomicBoolean(false);

  // Extra touch area around the floating ball
  public static final int HIT_MARGIN = DisplayUtils.dpToPx(Utils.getApp(), 8F);

  @Override
  public void onCreate() {
    super.onCreate();
    LogUtils.d(TAG, StringDecoder.decode(""));
    // The controller is shared by every engine of this service; both onDestroy and an engine's
    // onSurfaceDestroyed release it and null the field, which is why later uses check for null.
    controller = new WallpaperController();
    controller.start();
    cachedBitmap = WallpaperHelper.getInstance().getCachedBitmap();
  }

  @Override
  public WallpaperService.Engine onCreateEngine() {
    LiveEngine liveEngine = new LiveEngine(this);
    return liveEngine;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (controller != null) {
      controller.release();
      controller = null;
    }
    LogUtils.d(TAG, StringDecoder.decode(""));
  }

  /**
   * Decodes a drawable scaled so its width becomes 52dp. The first pass only reads the bounds;
   * inDensity is then set to the source width and inTargetDensity to 52dp in pixels, so the
   * decoder scales by target/width. For example, a 156px-wide image is unchanged on a 3x screen
   * (52dp = 156px) and scaled by 104/156 on a 2x screen.
   */
  private Bitmap decodeResource(@DrawableRes int id) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(getResources(), id, options);
    options.inJustDecodeBounds = false;
    options.inDensity = options.outWidth;
    options.inTargetDensity = DisplayUtils.dpToPx(Utils.getApp(), 52F);
    return BitmapFactory.decodeResource(getResources(), id, options);
  }

  public class LiveEngine extends WallpaperService.Engine {

    private final Context context;

    private SurfaceViewTemplate template;

    /**
     * Ball rectangle in surface pixels; drawing, hit testing and dragging all read or write it.
     */
    public Rect bounds = new Rect();
    /**
     * Set once the surface is gone so later visibility refreshes and animation frames stop
     * drawing; nothing sets it back to false.
     */
    private boolean surfaceDestroyed = false;

    private float downX = 0F;
    private float downY = 0F;
    /**
     * dragging is true only when the last down landed inside the ball; moved records a move past
     * the threshold and suppresses the tap on release.
     */
    private boolean dragging = false;
    private boolean moved = false;

    public LiveEngine(@NonNull Context context) {
      this.context = context;
    }

    /**
     * Cancels the old template's animation before replacing it, so its frame listener no longer
     * draws.
     */
    private void recreateTemplate() {
      if (template != null) {
        template.releaseAnimation();
        template = null;
      }
      template = new SurfaceViewTemplate(context);
    }

    /**
     * Paints a full frame: the background at the origin, the ball at the top-left of bounds, then
     * the score as an integer. The ball is red only when the score is at least the threshold and
     * RedDotPolicy accepts the stored time; otherwise it is blue.
     */
    private void drawWallpaper(Canvas canvas) {
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.reset();

      Bitmap bitmap = WallpaperHelper.getInstance().getWallpaperBitmap();
      if (bitmap == null) {
        // Falls back to the system's current wallpaper when the helper has no bitmap; the cast
        // requires that drawable to be a BitmapDrawable.
        bitmap = ((BitmapDrawable) WallpaperManager.getInstance(getApplicationContext()).getDrawable()).getBitmap();
      }
      canvas.drawBitmap(bitmap, 0, 0, null);

      decodeResource(R.drawable.ic_blue_ball);
      Bitmap redPoint;
      int compareTo = ScoreProvider.INSTANCE.getAmount().compareTo(new BigDecimal(StringDecoder.decode("")));
      // BigDecimal.compareTo returns -1, 0 or 1, so this test means amount >= threshold.
      boolean showRedPoint = compareTo == 1 || compareTo == 0;

      if (showRedPoint) {
        showRedPoint = RedDotPolicy.INSTANCE.check(CacheTimeStore.getInstance().getStoredTime(), RedDotPolicy.INSTANCE.getKey());
        if (showRedPoint) {
          redPoint = decodeResource(R.drawable.ic_red_ball);
        } else {
          redPoint = decodeResource(R.drawable.ic_blue_ball);
        }
      } else {
        redPoint = decodeResource(R.drawable.ic_blue_ball);
      }

      canvas.drawBitmap(redPoint, bounds.left, bounds.top, p);
      p.setTextSize(DisplayUtils.dpToPx(Utils.getApp(), 14F));
      p.setColor(Color.parseColor(StringDecoder.decode("")));
      // The text starts 38dp left of the ball's right edge, which is 14dp into a 52dp ball, with
      // its baseline at the ball's vertical centre.
      canvas.drawText(ScoreProvider.INSTANCE.getAmount().intValue() + StringDecoder.decode(""), (float) (bounds.right - DisplayUtils.dpToPx(Utils.getApp(), 38F)), (float) bounds.centerY(), p);
    }

    /**
     * Hit test widened by HIT_MARGIN on every side; a 52dp ball with an 8dp margin gives a
     * 68dp-square touch target.
     */
    private boolean isInsideButton(MotionEvent event) {
      return event.getY() >= (bounds.top - HIT_MARGIN) &&
              event.getY() <= (bounds.bottom + HIT_MARGIN) &&
              event.getX() >= (bounds.left - HIT_MARGIN) &&
              event.getX() <= (bounds.right + HIT_MARGIN);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));

      // Places the 52dp ball flush with the right edge and 200dp above the bottom. On a 1080x2400
      // screen at 3x density, it spans x 924..1080 and y 1800..1956.
      recreateTemplate();
      bounds = new Rect();
      bounds.left = ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(Utils.getApp(), 52F);
      bounds.top = ScreenUtils.getScreenHeight() - DisplayUtils.dpToPx(Utils.getApp(), 200F);
      bounds.right = bounds.left + DisplayUtils.dpToPx(Utils.getApp(), 52F);
      bounds.bottom = bounds.top + DisplayUtils.dpToPx(Utils.getApp(), 52F);

      // WallpaperHelper is notified only for the real wallpaper, not for preview instances.
      if (!isPreview()) {
        WallpaperHelper.getInstance().onResume(LiveWallpaperService.this);
      }
    }


    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
      surfaceDestroyed = true;
      LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
      if (controller != null) {
        controller.release();
        controller = null;
      }
    }


    @Override
    public void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      if (!isPreview()) {
        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            // A drag can start only from a down inside the ball; a down anywhere else leaves
            // dragging false, so later moves are ignored.
            dragging = isInsideButton(event);
            break;

          case MotionEvent.ACTION_MOVE:
            if (dragging) {
              // dy is measured from the down point, not from the previous move, so once the finger
              // is 5dp from where it started, every later move redraws.
              final float dy = event.getY() - downY;
              final int h = bounds.height();
              // The finger's y becomes the ball's new top directly, so the ball's top edge jumps
              // to the finger.
              int newTop = (int) event.getY();

              moved = true;

              // Ignore tiny movements so a tap is not treated as a drag
              if (Math.abs(dy) < DisplayUtils.dpToPx(Utils.getApp(), 5F)) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                moved = false;
                return;
              }

              // Clamps the top between one third of the screen height and 100dp above the bottom;
              // on a 2400px screen at 3x, a top outside 800..2100 is pulled to the nearer limit.
              if (newTop < ScreenUtils.getScreenHeight() / 3) {
                newTop = ScreenUtils.getScreenHeight() / 3;
              }

              if (newTop > (ScreenUtils.getScreenHeight() - DisplayUtils.dpToPx(Utils.getApp(), 100F))) {
                newTop = ScreenUtils.getScreenHeight() - DisplayUtils.dpToPx(Utils.getApp(), 100F);
              }

              bounds.top = newTop;
              // Reusing h keeps the ball's height fixed while it moves.
              bounds.bottom = newTop + h;

              // Redraws at once on the engine's surface rather than through the template.
              SurfaceHolder holder = getSurfaceHolder();
              if (holder != null) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                  LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + bounds.toString());
                  drawWallpaper(canvas);
                  try {
                    holder.unlockCanvasAndPost(canvas);
                  } catch (Exception e) {
                  }
                }
              }

              event.getX();
            }
            break;
          case MotionEvent.ACTION_UP:
            // A release counts as a tap only if it is inside the ball and no qualifying move
            // happened; both flags are reset afterwards for the next gesture.
            if (isInsideButton(event)) {
              if (!moved) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""));
                Intent intent = new Intent(getApplicationContext(), WallpaperAnimActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra carries the ball's centre y minus 52dp as a float.
                intent.putExtra(StringDecoder.decode(""), ((float) bounds.centerY()) - DisplayUtils.dpToPx(Utils.getApp(), 52F));
                // Launches through a PendingIntent with request code 100099, wrapped by the
                // push-tracking helper's hooks. If anything fails, the activity is started
                // directly, which is why FLAG_ACTIVITY_NEW_TASK is set for this non-activity
                // context.
                try {
                  Context context = getApplicationContext();
                  PushAutoTrackHelper.hookIntentGetActivity(context, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                  PendingIntent pendingIntent = PendingIntent.getActivity(context, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                  PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                  pendingIntent.send();
                } catch (Exception e) {
                  getApplicationContext().startActivity(intent);
                }
              }
            }
            dragging = false;
            moved = false;
            break;
          default:
            break;
        }
      }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + visible);
      // Repaints through the template only while visible and while the surface still exists.
      if (template != null && visible && !surfaceDestroyed) {
        template.refresh();
      }

      // Only preview instances pause and resume the controller with visibility.
      if (isPreview() && controller != null) {
        if (visible) {
          controller.resume();
        } else {
          controller.pause();
        }
      }
    }

    /**
     * SurfaceView used only as a painter. getHolder is overridden to return the engine's surface
     * holder, so refresh draws onto the wallpaper surface rather than a view of its own. The
     * animation and canvas it keeps are reused by later frames.
     */
    public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {

      private LottieDrawable animation;
      private SurfaceHolder holder;
      private Canvas canvas;

      public SurfaceViewTemplate(Context context) {
        this(context, null);
      }

      public SurfaceViewTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
      }

      public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      }

      /**
       * Builds a new looping Lottie drawable on each call. It loads the composition synchronously
       * from assets, sizes it to 260x359dp, draws its first frame 55dp right and 80dp down on the
       * canvas that refresh locked, then starts it. Later frames are painted by onAnimationFrame
       * with the holder captured here.
       */
      private void drawAnimation() {
        final Canvas canvas = this.canvas;
        canvas.save();
        canvas.translate(DisplayUtils.dpToPx(Utils.getApp(), 55F), DisplayUtils.dpToPx(Utils.getApp(), 80F));
        animation = new LottieDrawable();
        animation.enableMergePathsForKitKatAndAbove(true);
        animation.setCallback(this);
        animation.setImagesAssetsFolder(StringDecoder.decode(""));
        animation.setBounds(0, 0, DisplayUtils.dpToPx(Utils.getApp(), 260F), DisplayUtils.dpToPx(Utils.getApp(), 359F));
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
        animation.setComposition(result.getValue());
        animation.setRepeatCount(LottieDrawable.INFINITE);

        final SurfaceHolder holder = this.holder;
        animation.addAnimatorUpdateListener((a) -> onAnimationFrame(holder, a));
        animation.draw(canvas);
        canvas.restore();
        animation.start();
      }

      /**
       * Must run while refresh holds the canvas; it reloads the cached bitmap so the preview
       * background matches WallpaperHelper's latest one.
       */
      private void drawCachedBackground() {
        cachedBitmap = WallpaperHelper.getInstance().getCachedBitmap();
        canvas.drawBitmap(cachedBitmap, 0, 0, null);
      }

      /**
       * Paints one preview frame. It is skipped outside preview, while the engine is hidden, after
       * the surface is gone, or while another frame is still in progress. Each frame redraws the
       * cached background, then the animation at the same 55dp/80dp offset used in drawAnimation.
       */
      private void onAnimationFrame(final SurfaceHolder holder, ValueAnimator a) {
        if (!isPreview() || !LiveEngine.this.isVisible() || surfaceDestroyed) {
          return;
        }

        if (!drawing.compareAndSet(false, true)) {
          return;
        }

        try {
          // The surface hands back the same canvas instance that is kept in the field
          holder.lockCanvas();
          cachedBitmap = WallpaperHelper.getInstance().getCachedBitmap();
          canvas.drawBitmap(cachedBitmap, 0, 0, null);
          canvas.save();
          canvas.translate(DisplayUtils.dpToPx(Utils.getApp(), 55F), DisplayUtils.dpToPx(Utils.getApp(), 80F));
          animation.draw(canvas);
          canvas.restore();
          holder.unlockCanvasAndPost(canvas);
          drawing.set(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public SurfaceHolder getHolder() {
        return LiveEngine.this.getSurfaceHolder();
      }

      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
      }

      /**
       * Stops and drops the animation so no frame tries to draw on the destroyed surface.
       */
      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        if (animation != null) {
          animation.removeAllAnimatorListeners();
          animation.cancelAnimation();
          animation = null;
        }
      }

      /**
       * Registers this template as a holder callback, locks the surface, and draws either the
       * preview (cached background plus a new animation) or the full wallpaper with the ball. The
       * finally block posts the canvas whenever one was locked.
       */
      public void refresh() {
        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
          holder = getHolder();
          holder.addCallback(this);
          canvas = holder.lockCanvas();
          if (isPreview()) {
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            drawCachedBackground();
            drawAnimation();
          }
          if (!isPreview()) {
            drawWallpaper(canvas);
          }

        } catch (Exception e) {
        } finally {
          if (canvas != null) {
            try {
              holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
          }
        }
      }

      /**
       * Called before the engine replaces this template; cancelling the animation stops its frame
       * listener.
       */
      public void releaseAnimation() {
        super.onDetachedFromWindow();
        if (animation != null) {
          animation.removeAllAnimatorListeners();
          animation.cancelAnimation();
          animation = null;
        }
      }
    }
  }
}
