package unnamed;

import android.os.Message;

/** Base of the MobTech helpers that run on a message handler: the hooks they override; by default they do nothing. */
public class AbstractHelper {

    /** Handles a message sent to the helper's handler. */
    public void onHandleMessage(Message msg) {
    }

    /** Frees what the helper holds. */
    public void release() {
    }
}
