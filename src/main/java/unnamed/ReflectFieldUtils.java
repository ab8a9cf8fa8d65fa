/*
 * Reads and writes fields by name through reflection and caches each lookup in a static map keyed
 * by class and field name. findField first walks the class and its superclasses for a declared
 * field. If none is found, it falls back to public fields over ReflectHelper.getClassHierarchy.
 * The read and write helpers can make a Field accessible before get or set. The variants that take
 * a class name load it with Class.forName, pass any Throwable to ReflectHelper.handleError and
 * return null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectFieldUtils {
    /**
     * Every access in findField is wrapped in synchronized on this map.
     */
    public static Map<String, Field> fieldCache = new HashMap();

    public static String cacheKey(Class<?> clazz, String str) {
        // For String.class and "value" the key is "class java.lang.String#value".
        return clazz.toString() + "#" + str;
    }

    public static Object getFieldValue(Object obj, String str) {
        // Looks up the field on the runtime class of obj, so obj must be non-null.
        Field findField = findField(obj.getClass(), str, true);
        return readField(findField, obj, false);
    }

    public static Object getFieldValueOf(Field field, Object obj) throws IllegalAccessException {
        return readField(field, obj, true);
    }

    /**
     * When ensureAccessible is true and the field is not yet accessible, setAccessible(true) runs
     * before get. A failed get prints the stack trace and returns null, so a null result may be a
     * real null value or a failure.
     */
    public static Object readField(Field field, Object obj, boolean ensureAccessible) {
        if (!ensureAccessible || field.isAccessible()) {
            FieldAccessHelper.isAccessible(field);
        } else {
            field.setAccessible(true);
        }
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Field findDeclaredField(Class<?> cls, String str, boolean allowIllegalAccess) throws NoSuchFieldException {
        Field field;
        try {
            field = cls.getDeclaredField(str);
        } catch (NoSuchFieldException e) {
            field = null;
        }
        // A missing field gives null. A field that FieldAccessHelper reports as accessible is
        // returned as is. Otherwise allowIllegalAccess chooses between returning null and forcing
        // access.
        if (field == null || FieldAccessHelper.isAccessible(field)) {
            return field;
        }
        if (!allowIllegalAccess) {
            return null;
        }
        field.setAccessible(true);
        return field;
    }

    public static void setFieldValue(Object obj, String str, Object obj2, boolean z) throws IllegalAccessException {
        Class<?> cls = obj.getClass();
        Field findField = findField(cls, str, true);
        cls.getName();
        writeField(findField, obj, obj2, z);
    }

    public static Field findFieldByName(String str, String str2, boolean z) {
        try {
            // Catching Throwable also covers a ClassNotFoundException from Class.forName, which
            // turns into a null result.
            return findDeclaredField(Class.forName(str), str2, z);
        } catch (Throwable th) {
            ReflectHelper.handleError(th);
            return null;
        }
    }

    public static void writeField(Field field, Object obj, Object obj2, boolean z) throws IllegalAccessException {
        if (!z || field.isAccessible()) {
            FieldAccessHelper.isAccessible(field);
        } else {
            field.setAccessible(true);
        }
        // Field.set can still throw IllegalAccessException or IllegalArgumentException, and both
        // go to the caller.
        field.set(obj, obj2);
    }

    public static Object getStaticFieldValueByName(String str, String str2) throws IllegalAccessException {
        try {
            return getStaticFieldValue(Class.forName(str), str2);
        } catch (Throwable th) {
            ReflectHelper.handleError(th);
            return null;
        }
    }

    public static Field findField(Class<?> cls, String str, boolean z) {
        String cacheKey = cacheKey(cls, str);
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(cacheKey);
        }
        if (field == null) {
            Field field2 = null;
            // The nearest class wins. A field in a subclass hides a superclass field with the same
            // name, and the search stops at the first match.
            for (Class<?> cls2 = cls; cls2 != null; cls2 = cls2.getSuperclass()) {
                try {
                    Field declaredField = cls2.getDeclaredField(str);
                    // Only non-public fields are forced accessible, and only when z is true.
                    if (!Modifier.isPublic(declaredField.getModifiers()) && z) {
                        declaredField.setAccessible(true);
                    }
                    synchronized (fieldCache) {
                        fieldCache.put(cacheKey, declaredField);
                    }
                    return declaredField;
                } catch (NoSuchFieldException ignored) {
                }
            }
            // Runs only when no declared field exists anywhere up the superclass chain. Each class
            // that has a public field with that name overwrites field2, so the last match is kept.
            for (Class<?> cls3 : ReflectHelper.getClassHierarchy(cls)) {
                try {
                    field2 = cls3.getField(str);
                } catch (NoSuchFieldException ignored) {
                }
            }
            synchronized (fieldCache) {
                // A null is cached too, but a cached null counts as a miss because of the field ==
                // null test, so a missing field is searched for again on every call.
                fieldCache.put(cacheKey, field2);
            }
            return field2;
        } else if (z && !field.isAccessible()) {
            field.setAccessible(true);
            return field;
        } else {
            return field;
        }
    }

    public static void setFieldValueQuiet(Object obj, String str, Object obj2) throws IllegalAccessException {
        // Always passes true, so a non-accessible field is forced accessible before the write.
        setFieldValue(obj, str, obj2, true);
    }

    public static Object getStaticFieldValue(Class<?> cls, String str) throws IllegalAccessException {
        // Field.get ignores its object argument for static fields, so Boolean.TRUE only fills that
        // slot.
        return getFieldValueOf(findField(cls, str, true), Boolean.TRUE);
    }
}
