/*
 * Describes a Kotlin type argument that gives its variance and type, reports whether it is
 * reified, and can be substituted through a ClassResolver to produce a TypeParameter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

import org.jetbrains.annotations.NotNull;

public interface TypeParameter extends TypeArgumentMarker {
    @NotNull
    TypeParameter substitute(@NotNull ClassResolver ClassResolver);

    boolean isReified();

    @NotNull
    Variance getVariance();

    @NotNull
    KotlinType getType();
}
