/*
 * Adds to TouchHandler a method that takes one motion event.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchDispatcher
        extends TouchHandler {
    void dispatchTouchEvent(MotionEvent event);
}
