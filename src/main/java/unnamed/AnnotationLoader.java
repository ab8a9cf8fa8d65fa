package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationLoader<A, C> {

    @NotNull
    List<A> loadCallableAnnotations(
            @NotNull ProtoContainer container,
            @NotNull ProtoMessage proto,
            @NotNull AnnotatedCallableKind kind
    );

    @NotNull
    List<A> loadValueParameterAnnotations(
            @NotNull ProtoContainer container,
            @NotNull ProtoMessage callableProto,
            @NotNull AnnotatedCallableKind kind,
            int parameterIndex,
            @NotNull ProtoBuf.ValueParameter valueParameter
    );

    @NotNull
    List<A> loadClassAnnotations(@NotNull ProtoContainer.ProtoClassContainer classContainer);

    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type type, @NotNull TypeTable typeTable);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry enumEntry);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter typeParameter, @NotNull TypeTable typeTable);

    @NotNull
    List<A> loadExtensionReceiverAnnotations(
            @NotNull ProtoContainer container,
            @NotNull ProtoMessage proto,
            @NotNull AnnotatedCallableKind kind
    );

    @Nullable
    C loadPropertyConstant(
            @NotNull ProtoContainer container,
            @NotNull ProtoBuf.Property property,
            @NotNull KotlinType2 expectedType
    );

    @NotNull
    List<A> loadPropertyDelegateAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);

    @NotNull
    List<A> loadPropertyBackingFieldAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);
}
