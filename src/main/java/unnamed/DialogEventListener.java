/*
 * Declares boolean-returning callbacks a dialog consults about dismissal, back presses, outside
 * touches and key or touch events.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DialogEventListener {

    boolean onBeforeDismiss();

    boolean onBackPressed();

    boolean onOutSideTouch();

    boolean onDispatchKeyEvent(KeyEvent event);

    boolean onInterceptTouchEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);

    boolean callDismissAtOnce();

}
