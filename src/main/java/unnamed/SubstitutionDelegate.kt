/*
 * Forwards each TypeSubstitution member shown here, unchanged, to a wrapped substitution. Because
 * the class is open, a subclass can override just the members it needs while the rest keep the
 * delegate's behavior.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance

open class SubstitutionDelegate(private val delegate: TypeSubstitution): TypeSubstitution() {

    override fun getReplacement(key: KotlinType): TypeParameter?
            = delegate.getReplacement(key)

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return delegate.filterAnnotations(annotations)
    }

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType {
        return delegate.prepareTopLevelType(topLevelType, position)
    }

    /**
     * These flags are read from the delegate on each access rather than stored, so they always
     * reflect its current values.
     */
    override val isEmpty: Boolean get() = delegate.isEmpty
    override val isApproximating: Boolean get() = delegate.isApproximating
    override val approximateCapturedTypes: Boolean get() = delegate.approximateCapturedTypes
}
