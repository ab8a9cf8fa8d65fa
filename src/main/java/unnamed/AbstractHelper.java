package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Base of the MobTech helpers that run on a message handler: the handler's callback hands each message to
 * {@link #onHandleMessage}; the hooks they override do nothing by default.
 */
public class AbstractHelper implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        onHandleMessage(msg);
        return false;
    }

    /** Handles a message sent to the helper's handler. */
    public void onHandleMessage(Message msg) {
    }

    /** Frees what the helper holds. */
    public void release() {
    }
}
