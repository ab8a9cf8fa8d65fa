/*
 * Declares how annotations, and one property constant, are read from deserialized Kotlin metadata:
 * for callables, their value parameters and extension receivers, classes, types, enum entries,
 * type parameters, and a property's delegate and backing field. Most methods take the protobuf
 * message together with the ProtoContainer that holds it, while the type and type-parameter
 * lookups take a TypeTable instead.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationLoader<A, C> {

    /**
     * kind says which callable form the proto message describes, since one message can carry
     * annotations for more than one form.
     */
    @NotNull
    List<A> loadCallableAnnotations(
            @NotNull ProtoContainer container,
            @NotNull MessageLite proto,
            @NotNull AnnotatedCallableKind kind
    );

    /**
     * The parameter is given twice: by its index within callableProto and as its own
     * ProtoBuf.ValueParameter message.
     */
    @NotNull
    List<A> loadValueParameterAnnotations(
            @NotNull ProtoContainer container,
            @NotNull MessageLite callableProto,
            @NotNull AnnotatedCallableKind kind,
            int parameterIndex,
            @NotNull ProtoBuf.ValueParameter valueParameter
    );

    @NotNull
    List<A> loadClassAnnotations(@NotNull ProtoContainer.Class classContainer);

    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type type, @NotNull TypeTable typeTable);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry enumEntry);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter typeParameter, @NotNull TypeTable typeTable);

    @NotNull
    List<A> loadExtensionReceiverAnnotations(
            @NotNull ProtoContainer container,
            @NotNull MessageLite proto,
            @NotNull AnnotatedCallableKind kind
    );

    /**
     * This is the only method that returns a nullable single value rather than a non-null list;
     * null means there is no constant for the property.
     */
    @Nullable
    C loadPropertyConstant(
            @NotNull ProtoContainer container,
            @NotNull ProtoBuf.Property property,
            @NotNull KotlinType expectedType
    );

    @NotNull
    List<A> loadPropertyDelegateAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);

    @NotNull
    List<A> loadPropertyBackingFieldAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);
}
