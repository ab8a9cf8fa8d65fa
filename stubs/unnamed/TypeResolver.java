package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the nfgame H5-game SDK's generic-type helper (SDK not served): the n-th type argument of an object's
 * generic superclass (Object when it has none).
 */
public final class TypeResolver {
    private TypeResolver() {
    }

    public static Type getTypeArgument(Object instance, int index) {
        Type superType = instance.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[index];
        }
        return Object.class;
    }
}
