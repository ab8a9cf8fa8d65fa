package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * kotlin-reflect's TypeSubstitution as the renamed copy has it (SubstitutionDelegate extends it): the replacement of a
 * type is the copy's own projection ([TypeParameter]), which is why kotlin-reflect's class doesn't fit. Defaults as
 * kotlin-reflect's.
 */
abstract class TypeSubstitution {
    /** The projection that replaces [key], null to keep it. */
    abstract fun getReplacement(key: KotlinType): TypeParameter?

    open fun filterAnnotations(annotations: Annotations): Annotations = annotations

    open fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType = topLevelType

    open val isEmpty: Boolean get() = false

    /** Whether contravariant captured types are approximated too. */
    open val isApproximating: Boolean get() = false

    open val approximateCapturedTypes: Boolean get() = false
}
