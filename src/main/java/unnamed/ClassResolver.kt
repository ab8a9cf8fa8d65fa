package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class ClassResolver {
    object Default: ClassResolver() {
        override fun findClassByClassId(classId: ClassId): ClassDescriptor? = null

        override fun findContainingClass(descriptor: BaseAdApi): ClassifierDescriptor2? = null

        override fun isSupportedModule(moduleDescriptor: ClassifierDescriptor): Boolean = false

        override fun isSupportedTypeConstructor(typeConstructor: DeclarationDescriptor): Boolean = false

        override fun refineType(type: KotlinType2): KotlinType2 = type

        override fun <S: MemberScope> getMemberScope(classDescriptor: ClassDescriptor, compute: Future2<out S>): S = compute()

        override fun getSupertypes2(classDescriptor: ClassDescriptor): Collection<KotlinType2> =
            classDescriptor.typeConstructor.supertypes
    }

    abstract fun findClassByClassId(classId: ClassId): ClassDescriptor?

    abstract fun findContainingClass(descriptor: BaseAdApi): ClassifierDescriptor2?

    abstract fun isSupportedModule(moduleDescriptor: ClassifierDescriptor): Boolean

    abstract fun isSupportedTypeConstructor(typeConstructor: DeclarationDescriptor): Boolean

    abstract fun refineType(type: KotlinType2): KotlinType2

    abstract fun <S: MemberScope> getMemberScope(classDescriptor: ClassDescriptor, compute: Future2<out S>): S

    abstract fun getSupertypes2(classDescriptor: ClassDescriptor): Collection<KotlinType2>
}
