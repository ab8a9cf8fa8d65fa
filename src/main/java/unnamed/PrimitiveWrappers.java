/*
 * Maps each primitive class to its wrapper class and back, using two read-only maps filled
 * together in a static block. wrap and unwrap return the input class unchanged when it has no
 * counterpart, and the set accessors expose the key sets in the order the pairs were added.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@GwtIncompatible
public final class PrimitiveWrappers {
    private static final Map<Class<?>, Class<?>> primitiveToWrapper;
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // Insertion order is kept, so getPrimitiveTypes and getWrapperTypes iterate boolean, byte,
        // char, double, float, int, long, short, void.
        LinkedHashMap primitiveMap = new LinkedHashMap(16);
        LinkedHashMap wrapperMap = new LinkedHashMap(16);
        addMapping(primitiveMap, wrapperMap, Boolean.TYPE, Boolean.class);
        addMapping(primitiveMap, wrapperMap, Byte.TYPE, Byte.class);
        addMapping(primitiveMap, wrapperMap, Character.TYPE, Character.class);
        addMapping(primitiveMap, wrapperMap, Double.TYPE, Double.class);
        addMapping(primitiveMap, wrapperMap, Float.TYPE, Float.class);
        addMapping(primitiveMap, wrapperMap, Integer.TYPE, Integer.class);
        addMapping(primitiveMap, wrapperMap, Long.TYPE, Long.class);
        addMapping(primitiveMap, wrapperMap, Short.TYPE, Short.class);
        // void and Void are included, so wrap(void.class) returns Void.class.
        addMapping(primitiveMap, wrapperMap, Void.TYPE, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primitiveMap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapperMap);
    }

    private PrimitiveWrappers() {
    }

    /**
     * Writing both directions in one call keeps the two maps exact inverses of each other.
     */
    private static void addMapping(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> primitive, Class<?> wrapper) {
        forward.put(primitive, wrapper);
        backward.put(wrapper, primitive);
    }

    public static Set<Class<?>> getPrimitiveTypes() {
        return primitiveToWrapper.keySet();
    }

    public static Set<Class<?>> getWrapperTypes() {
        return wrapperToPrimitive.keySet();
    }

    /**
     * A null argument throws NullPointerException rather than returning false.
     */
    public static boolean isWrapperType(Class<?> type) {
        return wrapperToPrimitive.containsKey(Preconditions.checkNotNull(type));
    }

    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        Class<T> wrapped = (Class<T>) primitiveToWrapper.get(type);
        // Example: wrap(int.class) gives Integer.class, while wrap(String.class) finds no entry
        // and returns String.class itself.
        return wrapped == null ? type : wrapped;
    }

    public static <T> Class<T> unwrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        Class<T> unwrapped = (Class<T>) wrapperToPrimitive.get(type);
        // Example: unwrap(Long.class) gives long.class; an already primitive class such as
        // int.class is not a wrapper key and comes back unchanged.
        return unwrapped == null ? type : unwrapped;
    }
}
