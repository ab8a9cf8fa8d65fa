/*
 * Adds to the extended signature an optional ad info descriptor and two non-null types, one for
 * the bid request and one for the bid response.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdBidContext extends FunctionSignature {
   @Nullable
   ClassDescriptor getAdInfo();

   @NotNull
   KotlinType getBidRequest();

   @NotNull
   KotlinType getBidResponse();
}
