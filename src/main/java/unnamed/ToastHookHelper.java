/*
 * Replaces the Handler inside a Toast's internal object with a HandlerWrapper around the original,
 * using reflection. The static block looks up both fields once, and hookToast must then be called
 * for each Toast instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHookHelper extends Toast {
    private static Field tnField;
    private static Field handlerField;

    static {
        // A lookup failure is swallowed and leaves the fields null. hookToast then throws a
        // NullPointerException, which its own catch only prints.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode("QGF/"));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode("QH1QXFNZXUM="));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastHookHelper(Context context) {
        super(context);
    }

    public static void hookToast(Toast t) {
        try {
            Object tn = tnField.get(t);
            Handler preHandler = (Handler) handlerField.get(tn);
            //使用自定义的Handler包装并替换原生的Handler
            handlerField.set(tn, new HandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
