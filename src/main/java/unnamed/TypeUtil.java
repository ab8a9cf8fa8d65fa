/*
 * Exposes makeNullable for KotlinType. It forwards through a private helper to
 * TypeUtils.makeNullable and returns that result unchanged.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

public final class TypeUtil {

    public static final KotlinType makeNullable(KotlinType $this$makeNullable) {
        return makeNullableInternal$TypeUtil($this$makeNullable);
    }

    private static final KotlinType makeNullableInternal$TypeUtil(KotlinType $this$makeNullable) {
        return TypeUtils.makeNullable($this$makeNullable);
    }
}
