/*
 * Unions classifier names of all scopes; one null from any scope makes the result null, and no
 * scopes gives an empty set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun Iterable<MemberScope>.unionNames(): Set<Name>? {
    val result = hashSetOf<Name>()
    for (scope in this) {
        result.addAll(scope.getClassifierNames() ?: return null)
    }
    return result
}
