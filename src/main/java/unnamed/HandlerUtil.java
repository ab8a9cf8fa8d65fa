/*
 * Delivers messages to caller-supplied callbacks on the main thread through one shared Handler.
 * Each post method lazily creates that Handler, wraps the caller's Message and callback in an
 * Envelope carried as the obj of a new Message, and sends it with the chosen timing. The Handler
 * callback passes every message to dispatch, which unwraps the Envelope and calls the callback
 * with the original Message. The first creation also writes a notice to the SDK log.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Random;

public class HandlerUtil {


    /**
     * Created once by ensureHandler and then shared by every post method, each of which calls
     * ensureHandler first.
     */
    private static Handler handler;

    private static synchronized void ensureHandler() {
        // The class lock makes creation happen once even when several threads post at the same
        // time, so the notice is also logged once.
        if (handler == null) {
            createHandler();
            logNotice();
        }
    }

    private static void createHandler() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dispatch(msg);
                // Returning false lets the Handler also run its own handleMessage after dispatch;
                // the callback's return value is ignored.
                return false;
            }
        });
    }

    /**
     * 发送一个带what的消息，由callback处理
     */
    public static boolean postWhat(int what, Handler.Callback callback) {
        ensureHandler();
        // The what code travels on the inner Message; the outer Message that is queued keeps the
        // default what of 0.
        Message message = wrapWhat(what, callback);
        return handler.sendMessage(message);
    }

    public static boolean postWhatDelayed(int what, long delayMillis, Handler.Callback callback) {
        ensureHandler();
        Message message = wrapWhat(what, callback);
        return handler.sendMessageDelayed(message, delayMillis);
    }

    public static boolean postWhatAtTime(int what, long uptimeMillis, Handler.Callback callback) {
        ensureHandler();
        Message message = wrapWhat(what, callback);
        // uptimeMillis uses the uptime clock base, not wall-clock time.
        return handler.sendMessageAtTime(message, uptimeMillis);
    }

    private static Message wrapWhat(int what, Handler.Callback callback) {
        Message message = new Message();
        message.what = what;
        return wrapMessage(message, callback);
    }

    public static boolean post(Message message, Handler.Callback callback) {
        ensureHandler();
        // The caller's Message is not queued itself; a new Message carrying it is, so the caller's
        // fields reach the callback unchanged.
        return handler.sendMessage(wrapMessage(message, callback));
    }

    public static boolean postAtFrontOfQueue(Message message, Handler.Callback callback) {
        ensureHandler();
        // The wrapper goes to the front of the queue, ahead of messages already waiting.
        return handler.sendMessageAtFrontOfQueue(wrapMessage(message, callback));
    }

    public static boolean postDelayed(Message message, long delayMillis, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageDelayed(wrapMessage(message, callback), delayMillis);
    }

    public static boolean postAtTime(Message message, long uptimeMillis, Handler.Callback callback) {
        ensureHandler();
        return handler.sendMessageAtTime(wrapMessage(message, callback), uptimeMillis);
    }

    private static Message wrapMessage(Message message, Handler.Callback callback) {
        Message msg = new Message();
        // Delivery depends on obj being an Envelope; every message sent through this Handler is
        // wrapped here.
        msg.obj = new Envelope(message, callback);
        return msg;
    }

    private static void unwrapAndDispatch(Message msg) {
        Envelope envelope = (Envelope) msg.obj;
        Message message = envelope.message;
        Handler.Callback callback = envelope.callback;
        // A null callback makes the message a no-op once delivered.
        if (callback != null) {
            callback.handleMessage(message);
        }
    }

    /**
     * 内部处理的消息
     *
     * @param message
     */
    public static void dispatch(Message message) {
        // Public, but the message passed in must carry an Envelope as obj or the cast in
        // unwrapAndDispatch throws ClassCastException.
        unwrapAndDispatch(message);
    }

    /**
     * Pairs the caller's Message with the callback that receives it on the main thread.
     */
    public static final class Envelope {
        public final Message message;
        public final Handler.Callback callback;

        public Envelope(Message m, Handler.Callback c) {
            message = m;
            callback = c;
        }
    }

    private static void logNotice() {
        try {
            String[] strings = new String[]{"MAAlDCUQMAAwADAAJQwlEAAKJQwlGCUUJQAlACUAJRglFCUQAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJQAwADAAMAAlAgAKJQIwACUsJRgwACUUJSwwACUCAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJTQwADAAMAAlAgAKJQIwADAAMAAwADAAMAAwACUCAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAgAKMAAwACUCMAAwADAAJQIwADAAMAAwAABDAG8AZABlACAAaQBzACAAZgBhAHIAIABhAHcAYQB5ACAAZgByAG8AbQAgAGIAdQBnACAAdwBpAHQAaAAgAHQAaABlACAAYQBuAGkAbQBhAGwAIABwAHIAbwB0AGUAYwB0AGkAbgBnAAowADAAJQIwADAAMAAlAjAAMAAwADAAeV5RfU/dT1H/DE7jeAFl4ABCAFUARwAKMAAwACUCMAAwADAAJQIACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlFCUAJQAlACUQAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGAAKMAAwADAAJQIlJCUkMAAlAiUkJSQACjAAMAAwACUUJRglGDAAJRQlGCUY",
                    "MAAlDCUQMAAwADAAJQwlEAAKJQwlGCUUJQAlACUAJRglFCUQAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAwADAAJQAwADAAMAAlAgAKJQIwAP8eMAAwADAA/xwwACUCAAolAjAAMAAwADAAMAAwADAAJQIACiUCMAAgJjAA/z4wACAmMAAlAgAKJQIwADAAMAAwADAAMAAwACUCAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAgAKMAAwACUCMAAwADAAJQIwADAAMAAwAABDAG8AZABlACAAaQBzACAAZgBhAHIAIABhAHcAYQB5ACAAZgByAG8AbQAgAGIAdQBnACAAdwBpAHQAaAAgAHQAaABlACAAYQBuAGkAbQBhAGwAIABwAHIAbwB0AGUAYwB0AGkAbgBnAAowADAAJQIwADAAMAAlAjAAMAAwADAAeV5RfU/dT1H/DE7jeAFl4ABCAFUARwAKMAAwACUCMAAwADAAJQIACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlFCUAJQAlACUQAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGAAKMAAwADAAJQIlJCUkMAAlAiUkJSQACjAAMAAwACUUJRglGDAAJRQlGCUY",
                    "MAAlDCUQMAAwADAAJQwlEP8LMAD/CwAKJQwlGCUUJQAlACUAJRglFCUQMAD/CzAA/wsACiUCMAAwADAAMAAwADAAMAAlAgAKJQIwADAAMAAlADAAMAAwACUCMAD/C/8LMAD/CzAA/wswAP8LAAolAiWIJYgliCAVJYgliCWIJQIwAP8LAAolAjAAMAAwADAAMAAwADAAJQIwAP8LAAolAjAAMAAwACU0MAAwADAAJQIACiUCMAAwADAAMAAwADAAMAAlAjAA/wswAP8LAAolFCUAJRAwADAAMAAlDCUAJRgACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAjAA/wswAP8LMAD/CzAA/wsACjAAMAAlAjAAMAAwACUCAAowADAAJQIwADAAMAAlAjAA/wswADAAAEMAbwBkAGUAIABpAHMAIABmAGEAcgAgAGEAdwBhAHkAIABmAHIAbwBtACAAYgB1AGcAIAB3AGkAdABoACAAdABoAGUAIABhAG4AaQBtAGEAbAAgAHAAcgBvAHQAZQBjAHQAaQBuAGcACjAAMAAlAjAAMAAwACUCMAAwADAAMAB5XlF9T91PUf8MTuN4AWXgAEIAVQBHAAowADAAJQIwADAAMAAlAjAAMAD/CwAKMAAwACUCMAAwADAAJRQlACUAJQAlEDAA/wswAP8LAAowADAAJQIwADAAMAAwADAAMAAwACUcJRAACjAAMAAlAjAAMAAwADAAMAAwADAAJRwlGAAKMAAwACUUJRAlECUMJQAlLCUQJQwlGDAA/wswAP8LMAD/CzAA/wsACjAAMAAwACUCJSQlJDAAJQIlJCUkAAowADAAMAAlFCUYJRgwACUUJRglGDAA/wswAP8LMAD/CzAA/ws="};
            // Chooses one of the three stored texts from Math.abs of a random int modulo the array
            // length.
            Random r = new Random();
            int random = Math.abs(r.nextInt());
            int index = random % strings.length;
            String string = strings[index];
            // The Base64 bytes are read as big-endian UTF-16 characters, the default ByteBuffer
            // byte order, to rebuild the text.
            byte[] bytes = Base64.decode(string, Base64.NO_WRAP);
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            CharBuffer charBuffer = byteBuffer.asCharBuffer();
            String toString = charBuffer.toString();
            SdkClientProvider.getInstance().logInfo("\n" + toString);
        } catch (Throwable throwable) {
            SdkClientProvider.getInstance().logError(throwable);
        }
    }

}
