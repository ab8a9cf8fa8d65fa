/*
 * Unwraps an inline class type to the type it finally stores, following annotated underlying types
 * and expanded inline types recursively while recording each visited type constructor. The outer
 * type's nullability is carried onto the result, and any failed step or cycle makes the whole
 * answer null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

fun InlineClassContext.underlyingType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? =
    unwrapRecursive(this, inlineClassType, hashSetOf())

private fun unwrapRecursive(
        context: InlineClassContext,
        type: KotlinTypeMarker,
        parents: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val typeConstructor = context.typeConstructor(type)
    // A constructor already seen on this path means a cycle, so unwrapping gives up with null.
    if (!parents.add(typeConstructor)) return null

    val annotatedUnderlyingType = context.getAnnotatedUnderlyingType(typeConstructor)
    if (annotatedUnderlyingType != null) {
        val underlyingType = unwrapRecursive(context, context.representativeType(annotatedUnderlyingType), parents) ?: return null

        if (context.isNullable(underlyingType) || !context.isMarkedNullable(type))
            return underlyingType

        return context.makeNullable(underlyingType)
    }

    if (!context.isInlineClass(typeConstructor))
        return type

    val expandedType = context.getExpandedType(type) ?: return null
    val underlyingType = unwrapRecursive(context, expandedType, parents) ?: return null

    if (context.isNullable(type)) {
        // A nullable inline type over a nullable or primitive type is returned whole instead of
        // unwrapped.
        if (context.isNullable(underlyingType) || (underlyingType is SimpleTypeMarker && context.isPrimitiveType(underlyingType)))
            return type
        else return context.makeNullable(underlyingType)
    }

    return underlyingType
}
