package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

/**
 * The type-system view that InlineClassUnwrapKt (the copy of the compiler's computeExpandedTypeForInlineClass) unwraps
 * inline class types with: the members of TypeSystemCommonBackendContext it uses, under the copy's names.
 */
interface InlineClassContext {
    fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker

    /** The type parameter behind [typeConstructor], or null when it is not one. */
    fun getAnnotatedUnderlyingType(typeConstructor: TypeConstructorMarker): TypeParameterMarker?

    /** The upper bound that stands for [typeParameter]. */
    fun representativeType(typeParameter: TypeParameterMarker): KotlinTypeMarker

    fun isNullable(type: KotlinTypeMarker): Boolean

    fun isMarkedNullable(type: KotlinTypeMarker): Boolean

    fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker

    fun isInlineClass(typeConstructor: TypeConstructorMarker): Boolean

    /** The underlying type of the inline class type [type], or null. */
    fun getExpandedType(type: KotlinTypeMarker): KotlinTypeMarker?

    fun isPrimitiveType(type: SimpleTypeMarker): Boolean
}
