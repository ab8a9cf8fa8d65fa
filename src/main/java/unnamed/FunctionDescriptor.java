/*
 * Declares the contract of a function descriptor in the Kotlin reflection descriptor model. It
 * adds function modifier flags, type substitution, and a builder for making modified copies to
 * CallableMemberDescriptor. Callers start a copy with newCopyBuilder, chain setters on the
 * returned builder, and finish with build.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    /**
     * Declared non-null, so callers need not handle a missing original.
     */
    @NotNull
    FunctionDescriptor getOriginal();

    @Override
    @NotNull
    DeclarationDescriptor getContainingDeclaration();

    /**
     * Declared nullable, so callers must handle a null result from substitution.
     */
    @Nullable
    FunctionDescriptor substitute(@NotNull TypeSubstitutor substitutor);

    /**
     * Narrows the inherited overridden-descriptor collection so its elements are typed as
     * FunctionDescriptor.
     */
    @Override
    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    /**
     * These flags each report a single function modifier and take no arguments.
     */
    boolean isTailrec();

    boolean isSuspend();

    boolean isExpect();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    boolean isInline();

    /**
     * Declared nullable, so callers must allow for no initial signature descriptor.
     */
    @Nullable
    FunctionDescriptor getInitialSignatureDescriptor();

    /**
     * The wildcard type lets implementations return a builder for their own descriptor subtype.
     */
    @NotNull
    FunctionDescriptor.Builder<? extends FunctionDescriptor> newCopyBuilder();

    /**
     * Every setter returns Builder<D> so calls can be chained in any order before build.
     */
    public interface Builder<D extends FunctionDescriptor> {
        @NotNull
        FunctionDescriptor.Builder<D> setOwner(@NotNull Name owner);

        @NotNull
        FunctionDescriptor.Builder<D> setOriginal();

        @NotNull
        FunctionDescriptor.Builder<D> setTypeParameters(@NotNull List<TypeParameterDescriptor> typeParameters);

        /**
         * Both receiver setters accept null, per their annotations.
         */
        @NotNull
        FunctionDescriptor.Builder<D> setDispatchReceiverParameter(@Nullable ReceiverParameterDescriptor receiverParameter);

        @NotNull
        FunctionDescriptor.Builder<D> setCopyOverrides();

        @NotNull
        FunctionDescriptor.Builder<D> setVisibility(@NotNull DescriptorVisibility visibility);

        @NotNull
        FunctionDescriptor.Builder<D> setExtensionReceiverParameter(@Nullable ReceiverParameterDescriptor receiverParameter);

        @NotNull
        FunctionDescriptor.Builder<D> setAnnotations(@NotNull Annotations annotations);

        @NotNull
        FunctionDescriptor.Builder<D> setCopy();

        @NotNull
        FunctionDescriptor.Builder<D> setModality(@NotNull Modality modality);

        @NotNull
        FunctionDescriptor.Builder<D> setSignatureChange();

        @NotNull
        FunctionDescriptor.Builder<D> setKotlinType(@NotNull KotlinType type);

        @NotNull
        FunctionDescriptor.Builder<D> setHidden(boolean hidden);

        @NotNull
        FunctionDescriptor.Builder<D> setSourceMember(@Nullable CallableMemberDescriptor member);

        /**
         * A second setter for type parameters; like setTypeParameters it takes a non-null list.
         */
        @NotNull
        FunctionDescriptor.Builder<D> setTypeParameterDescriptors(@NotNull List<TypeParameterDescriptor> typeParameters);

        @NotNull
        FunctionDescriptor.Builder<D> setReturnType2(@NotNull DeclarationDescriptor returnType);

        @NotNull
        FunctionDescriptor.Builder<D> addAnnotations(@NotNull Annotations annotations);

        @NotNull
        FunctionDescriptor.Builder<D> setKind(@NotNull CallableMemberDescriptor.Kind kind);

        @NotNull
        FunctionDescriptor.Builder<D> setPreserveSource();

        /**
         * Declared nullable, so a build call may yield no descriptor and callers must check.
         */
        @Nullable
        D build();
    }
}
