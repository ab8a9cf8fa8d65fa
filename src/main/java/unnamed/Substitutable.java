/*
 * Contract for descriptors that return a substituted, non-null counterpart of type T from a
 * TypeSubstitutor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import org.jetbrains.annotations.NotNull;

public interface Substitutable<T extends DeclarationDescriptorNonRoot> {

    @NotNull
     T substitute(@NotNull TypeSubstitutor substitutor);
}
