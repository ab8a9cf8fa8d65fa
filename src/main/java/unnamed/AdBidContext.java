package unnamed;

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
