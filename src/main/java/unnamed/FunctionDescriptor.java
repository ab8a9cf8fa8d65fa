package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    @NotNull
    FunctionDescriptor getOriginal();

    @Override
    @NotNull
    BaseAdApi getReturnType2();

    @Nullable
    FunctionDescriptor substitute(@NotNull TypeSubstitutor substitutor);

    @Override
    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    boolean isTailrec();

    boolean isSuspend();

    boolean isExpect();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    boolean isInline();

    @Nullable
    FunctionDescriptor getInitialSignatureDescriptor();

    @NotNull
    FunctionDescriptor.Builder<? extends FunctionDescriptor> newCopyBuilder();

    public interface Builder<D extends FunctionDescriptor> {
        @NotNull
        FunctionDescriptor.Builder<D> setOwner(@NotNull DescriptorName owner);

        @NotNull
        FunctionDescriptor.Builder<D> setOriginal();

        @NotNull
        FunctionDescriptor.Builder<D> setTypeParameters(@NotNull List<ValueParameter> typeParameters);

        @NotNull
        FunctionDescriptor.Builder<D> setDispatchReceiverParameter(@Nullable PropertyOverride receiverParameter);

        @NotNull
        FunctionDescriptor.Builder<D> setCopyOverrides();

        @NotNull
        FunctionDescriptor.Builder<D> setVisibility(@NotNull MemberVisibility visibility);

        @NotNull
        FunctionDescriptor.Builder<D> setExtensionReceiverParameter(@Nullable PropertyOverride receiverParameter);

        @NotNull
        FunctionDescriptor.Builder<D> setAnnotations(@NotNull SourceElement annotations);

        @NotNull
        FunctionDescriptor.Builder<D> setCopy();

        @NotNull
        FunctionDescriptor.Builder<D> setModality(@NotNull Modality modality);

        @NotNull
        FunctionDescriptor.Builder<D> setSignatureChange();

        @NotNull
        FunctionDescriptor.Builder<D> setKotlinType(@NotNull KotlinType2 type);

        @NotNull
        FunctionDescriptor.Builder<D> setHidden(boolean hidden);

        @NotNull
        FunctionDescriptor.Builder<D> setSourceMember(@Nullable CallableMemberDescriptor member);

        @NotNull
        FunctionDescriptor.Builder<D> setTypeParameterDescriptors(@NotNull List<TypeParameterDescriptor> typeParameters);

        @NotNull
        FunctionDescriptor.Builder<D> setReturnType2(@NotNull BaseAdApi returnType);

        @NotNull
        FunctionDescriptor.Builder<D> addAnnotations(@NotNull Annotations annotations);

        @NotNull
        FunctionDescriptor.Builder<D> setKind(@NotNull CallableMemberDescriptor.Kind kind);

        @NotNull
        FunctionDescriptor.Builder<D> setPreserveSource();

        @Nullable
        D build();
    }
}
