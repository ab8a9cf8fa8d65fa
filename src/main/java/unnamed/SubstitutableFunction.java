/*
 * Declares a Kotlin reflection callable descriptor that adds type substitution, an external flag,
 * a receiver type and an original signature. It restates the return type and type parameters as
 * non-null.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableFunction extends CallableDescriptor {
        /**
         * May return null, unlike getReceiverType and getOriginal2, which are declared non-null.
         */
        @Nullable
        SubstitutableFunction substitute2(
                @NotNull TypeSubstitutor substitutor);

    @NotNull
    @Override
    KotlinType getReturnType();

    boolean isExternal2();

    @NotNull
    @Override
    List<TypeParameterDescriptor> getTypeParameters();

    @NotNull
    KotlinType getReceiverType();

    @NotNull
    FunctionSignature getOriginal2();
}
