/*
 * Looks up an enum constant by name through a raw Enum.valueOf call.
 */
package unnamed;

public class EnumHelper {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object valueOf(Class<? extends Enum<?>> clazz, String name) {
        return Enum.valueOf((Class) clazz, name);
    }
}
