/*
 * Interface giving access to a classifier descriptor, its unsubstituted Kotlin MemberScope and an
 * owner module, all declared non-null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptorHolder extends AdDescriptorBase {

    @NotNull
    k83 getClassifierDescriptor();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    @NotNull
    gj3 getOwnerModule();
}
