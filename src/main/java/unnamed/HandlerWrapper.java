package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's handler: a toast shown after its window token died (BadTokenException) is dropped, not thrown.
 */
public class HandlerWrapper extends Handler {
    private final Handler impl;

    public HandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
