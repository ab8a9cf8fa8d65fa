package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameter extends TypeDescriptor {
    @NotNull
    TypeParameter substitute(@NotNull ClassResolver ClassResolver);

    boolean isReified();

    @NotNull
    Variance getVariance();

    @NotNull
    KotlinType2 getType();
}
