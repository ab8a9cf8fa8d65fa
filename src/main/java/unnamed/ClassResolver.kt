/*
 * Declares an abstract resolver for class lookup, checks on modules and type constructors,
 * refinement of types and supertypes, and the building of member scopes. It also provides a
 * Default object that does no lookup of its own. Default finds nothing, supports nothing, and
 * returns types and supertypes unchanged. It builds each member scope straight from the given
 * factory, so callers can use it where no refinement is wanted.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

abstract class ClassResolver {
    object Default: ClassResolver() {
        override fun findClassByClassId(classId: ClassId): ClassDescriptor? = null

        override fun findContainingClass(descriptor: DeclarationDescriptor): ClassifierDescriptor? = null

        override fun isSupportedModule(moduleDescriptor: ModuleDescriptor): Boolean = false

        override fun isSupportedTypeConstructor(typeConstructor: TypeConstructor): Boolean = false

        override fun refineType(type: KotlinType): KotlinType = type

        /**
         * Default runs compute on every call, so no scope is cached here and each call gets
         * whatever compute produces.
         */
        override fun <S: MemberScope> getMemberScope(classDescriptor: ClassDescriptor, compute: Function0<out S>): S = compute()

        /**
         * Returns the supertypes already held by the class's type constructor, with no refinement
         * applied.
         */
        override fun refineSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> =
            classDescriptor.typeConstructor.supertypes
    }

    abstract fun findClassByClassId(classId: ClassId): ClassDescriptor?

    abstract fun findContainingClass(descriptor: DeclarationDescriptor): ClassifierDescriptor?

    abstract fun isSupportedModule(moduleDescriptor: ModuleDescriptor): Boolean

    abstract fun isSupportedTypeConstructor(typeConstructor: TypeConstructor): Boolean

    abstract fun refineType(type: KotlinType): KotlinType

    abstract fun <S: MemberScope> getMemberScope(classDescriptor: ClassDescriptor, compute: Function0<out S>): S

    abstract fun refineSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>
}
