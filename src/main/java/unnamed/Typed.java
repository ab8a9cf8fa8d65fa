/*
 * Contract for any element that can report its Kotlin type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;

public interface Typed {
    @NotNull
    KotlinType getType();
}
