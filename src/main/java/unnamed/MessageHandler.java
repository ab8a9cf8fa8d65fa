/*
 * Wraps a Handler that calls back into this object, reserving two negative message codes for the
 * onFirst and onSecond hooks and sending every other code to handleOther. The send methods post
 * new messages carrying the given args and object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public abstract class MessageHandler implements Handler.Callback {
    private static final int MSG_WHAT_FIRST = -1;
    private static final int MSG_WHAT_SECOND = -2;

    public final Handler handler = HandlerFactory.createHandler("s", this);


    public void sendFirstEmpty() {
        sendFirst(0, 0, null);
    }

    public void sendSecondEmpty() {
        sendSecond(0, 0, null);
    }

    public void sendFirst(int arg1, int arg2, Object data) {
        Message message = new Message();
        message.what = MSG_WHAT_FIRST;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void sendSecond(int arg1, int arg2, Object data) {
        Message message = new Message();
        message.what = MSG_WHAT_SECOND;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Final so the routing cannot be changed; returning false lets the Handler also run its own
     * handleMessage afterwards.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_SECOND:
                onSecond(msg);
                break;
            case MSG_WHAT_FIRST:
                onFirst(msg);
                break;
            default:
                handleOther(msg);
                break;
        }
        return false;
    }

    public void onFirst(Message msg) {

    }

    public void onSecond(Message msg) {

    }

    /**
     * Subclass messages must avoid what values -1 and -2, which are claimed by the two hooks.
     */
    public abstract void handleOther(Message msg);
}
