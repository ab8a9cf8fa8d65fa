package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableFunction extends FunctionDeclaration {
        @Nullable
        SubstitutableFunction substitute2(
                @NotNull TypeSubstitutor substitutor);

    @NotNull
    @Override
    KotlinType2 getReturnType();

    boolean isExternal2();

    @NotNull
    @Override
    List<TypeParameterInfo> getTypeParameters();

    @NotNull
    ClassInfo getReceiverType();

    @NotNull
    FunctionSignature getOriginal2();
}
