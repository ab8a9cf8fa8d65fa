package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;

/**
 * Zero values of primitive types, like {@code zeroOf(int.class) } -> {@code 0}.
 */
@GwtIncompatible
public final class ZeroValues {
    private static final Double zeroDouble = 0.0D;
    private static final Float zeroFloat = 0.0F;

    private ZeroValues() {
    }

    public static <T> T zeroOf(Class<T> rawType) {
        Preconditions.checkNotNull(rawType);
        if (rawType == boolean.class) {
            return (T) Boolean.FALSE;
        } else if (rawType == char.class) {
            return (T) Character.valueOf('\u0000');
        } else if (rawType == byte.class) {
            return (T) Byte.valueOf((byte) 0);
        } else if (rawType == short.class) {
            return (T) Short.valueOf((short) 0);
        } else if (rawType == int.class) {
            return (T) Integer.valueOf(0);
        } else if (rawType == long.class) {
            return (T) Long.valueOf(0L);
        } else if (rawType == float.class) {
            return (T) zeroFloat;
        } else {
            return (rawType == double.class ? (T) zeroDouble : null);
        }
    }
}
