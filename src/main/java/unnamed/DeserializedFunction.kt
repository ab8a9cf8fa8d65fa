/*
 * Describes a function read from serialized metadata. It builds on FunctionDescriptorBase and also
 * keeps the protobuf record, the tables and the container source it came from, plus a coroutines
 * compatibility mode. The mode starts as COMPATIBLE and is set by initialize after the base
 * initialization. createSubstitutedCopy carries it across, so copies keep both the metadata and
 * the mode.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberDescriptor

/**
 * A null source is replaced by SourceElementHolder.NO_SOURCE before it reaches the base
 * constructor, so the base always receives a non-null source.
 */
class DeserializedFunction internal constructor(
        containingDeclaration: BaseAdApi,
        original: SimpleFunctionDescriptor?,
        annotations: Annotations,
        name: DescriptorName,
        kind: CallableMemberDescriptor.Kind,
    override val proto: ProtoBuf.Function,
    override val nameResolver: TypeTable,
    override val typeTable: NameResolver,
    override val versionRequirementTable: VersionRequirementTable,
    override val containerSource: ContainerSource?,
        source: SourceElementHolder? = null
) : FunctionDescriptorBase(containingDeclaration, original, annotations, name, kind, source ?: SourceElementHolder.NO_SOURCE), DeserializedCallableMemberDescriptor {

    /**
     * The private setter means that, outside this class, only initialize changes the mode from its
     * COMPATIBLE default.
     */
    var coroutinesCompatibilityMode = DeserializedMemberDescriptor.CoroutinesCompatibilityMode.COMPATIBLE
        private set

    fun initialize(
            extensionReceiverParameter: PropertyOverride?, dispatchReceiverParameter: PropertyOverride?,
            typeParameters: List<TypeParameterDescriptor>, unsubstitutedValueParameters: List<ValueParameter>,
            unsubstitutedReturnType: KotlinType2?, modality: Modality?, visibility: SourceElement,
            userDataMap: Map<out UserDataHolder.UserDataKey<*>, *>,
            isExperimentalCoroutineInReleaseEnvironment: DeserializedMemberDescriptor.CoroutinesCompatibilityMode
    ): FunctionDescriptorBase {
        // The base initialization runs first and its result is returned as is; the mode is stored
        // only after it has finished.
        val descriptor = super.initialize(extensionReceiverParameter, dispatchReceiverParameter, typeParameters, unsubstitutedValueParameters,
                                          unsubstitutedReturnType, modality, visibility, userDataMap)
        coroutinesCompatibilityMode = isExperimentalCoroutineInReleaseEnvironment
        return descriptor
    }

    override fun createSubstitutedCopy(
            newOwner: BaseAdApi, original: FunctionDescriptor?,
            kind: CallableMemberDescriptor.Kind,
            newName: DescriptorName?, annotations: Annotations, source: SourceElementHolder
    ): CopyableFunction {
        // The copy reuses this function's proto and tables, and a null newName keeps the current
        // name. original is cast, so a non-null original that is not a SimpleFunctionDescriptor
        // makes the cast throw.
        val result = DeserializedFunction(
                newOwner, original as SimpleFunctionDescriptor?, annotations, newName ?: name, kind, proto,
                nameResolver, typeTable, versionRequirementTable, containerSource, source
        )
        // Type parameters are assigned after construction because the constructor takes none;
        // without this line the copy would lack them.
        result.typeParameters = typeParameters
        result.coroutinesCompatibilityMode = coroutinesCompatibilityMode
        return result
    }
}
