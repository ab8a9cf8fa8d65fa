package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun Iterable<MemberScope>.unionNames(): Set<DescriptorName>? {
    val result = hashSetOf<DescriptorName>()
    for (scope in this) {
        result.addAll(scope.OooO0o0() ?: return null)
    }
    return result
}
