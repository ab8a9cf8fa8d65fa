// Stand-in for MobTech MobTools' field access check (renamed into unnamed; com.mob is not served), as the
// ReflectFieldUtils copy calls it.
package unnamed;

import java.lang.reflect.Field;

public final class FieldAccessHelper {
    private FieldAccessHelper() {
    }

    /** Whether the field can be read and written without making it accessible first. */
    public static boolean isAccessible(Field field) {
        return field.isAccessible();
    }
}
