/*
 * Provides one static apply method taking a Kotlin TypeProjection, a raw list of type arguments
 * and a boolean.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class SignatureUtils {
    public static void apply(TypeProjection typeProjection, List typeArguments, boolean argumentValue) {
    }
}
