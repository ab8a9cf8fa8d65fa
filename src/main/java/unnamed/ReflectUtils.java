package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** MobTech MobTools' reflection helper (ReflectHelper's instance field and method access), for ActivityLifecycleMonitor. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The value of the field {@code name} declared on the object's class or a superclass. */
    public static Object getField(Object target, String name) throws Throwable {
        return findField(target.getClass(), name).get(target);
    }

    public static void setField(Object target, String name, Object value) throws Throwable {
        findField(target.getClass(), name).set(target, value);
    }

    /** Calls the object's method {@code name} whose parameters take {@code args}, looked up through its superclasses. */
    public static Object invokeMethod(Object target, String name, Object... args) throws Throwable {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
