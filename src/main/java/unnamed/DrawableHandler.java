/*
 * A main-looper handler that drives an AnimatedDrawable: a message whose what equals
 * INVALIDATE_WHAT redraws it, and any other what value is passed as a result to each of its
 * callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DrawableHandler extends Handler {
  /**
   * 请求重绘的消息
   */
  public static final int INVALIDATE_WHAT = -1;
  private final WeakReference<AnimatedDrawable> drawableRef;

  public DrawableHandler(AnimatedDrawable drawable) {
    super(Looper.getMainLooper());
    drawableRef = new WeakReference<>(drawable);
  }

  @Override
  public void handleMessage(Message msg) {
    AnimatedDrawable drawable = drawableRef.get();
    // The drawable is held only weakly, so queued messages do not keep it alive; once it is
    // collected, messages are dropped.
    if (drawable == null) {
      return;
    }
    if (msg.what == INVALIDATE_WHAT) {
      drawable.invalidateSelf();
    } else {
      for (ResultCallback callback : drawable.callbacks) {
        callback.onResult(msg.what);
      }
    }
  }
}
