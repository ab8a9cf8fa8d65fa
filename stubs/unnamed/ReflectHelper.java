// Stand-in for MobTech MobTools' reflection helper (ReflectHelper, renamed into unnamed; com.mob is not served): the
// two members the ReflectFieldUtils copy calls.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ReflectHelper {
    private ReflectHelper() {
    }

    /** Logs a reflection failure. */
    public static void handleError(Throwable t) {
        Log.w("ReflectHelper", t);
    }

    /** The class, its superclasses and every interface they implement, each once. */
    public static List<Class<?>> getClassHierarchy(Class<?> cls) {
        List<Class<?>> result = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            addWithInterfaces(c, result);
        }
        return result;
    }

    private static void addWithInterfaces(Class<?> c, List<Class<?>> result) {
        if (result.contains(c)) {
            return;
        }
        result.add(c);
        for (Class<?> i : c.getInterfaces()) {
            addWithInterfaces(i, result);
        }
    }
}
