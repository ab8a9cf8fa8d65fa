package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the cleaners: keeps the handlers of the screens listening to a cleaner and hands each of them a copy of every
 * message the cleaner reports (scan progress, scan results, deletions).
 */
public class BaseCleaner {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void addHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    /** Sends a copy of {@code message} to every listening handler. */
    protected void forwardDeleteMessage(Message message) {
        for (Handler handler : handlers) {
            Message copy = Message.obtain(message);
            handler.sendMessage(copy);
        }
    }

    protected void sendMessage(Message message) {
        forwardDeleteMessage(message);
    }
}
