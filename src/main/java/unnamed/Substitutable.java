package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;

public interface Substitutable<T extends SubstitutableType> {

    @NotNull
     T substitute(@NotNull TypeSubstitutor substitutor);
}
