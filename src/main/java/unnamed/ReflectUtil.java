/*
 * Reads a static value from a class named by a decoded string, using reflection with access checks
 * turned off.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static int getStaticInt() {
        // Returned as -1 when the class, method or call fails.
        Integer ret = -1;
        try {
            Class<?> zClass = Class.forName(StringDecoder.decode(""));
            Method method = zClass.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            ret = (Integer) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getStaticString() {
        // This default is returned when the class lookup, field lookup or read fails.
        String ret = StringDecoder.decode("");
        try {
            Class<?> zClass = Class.forName(StringDecoder.decode(""));
            Field field = zClass.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            ret = (String) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
