package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/** MobTech MobTools' handler thread (MobHandlerThread): hands out handlers that run on their own named looper thread. */
public class HandlerFactory extends Thread {

    /** A handler whose messages go to {@code callback} on a new looper thread named {@code name}. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /** A handler whose messages go to {@code callback} on a new looper thread. */
    public static Handler createHandler(Handler.Callback callback) {
        return createHandler("MobHandlerThread", callback);
    }
}
