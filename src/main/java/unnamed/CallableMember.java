package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CallableMember extends Declaration, CallableMemberDescriptor {

    @NotNull
    CallableMember copy();

    CallableMember substitute(@NotNull TypeSubstitutor substitutor);

    @NotNull
    List<ValueParameter2> getValueParameters();

    @Nullable
    PropertyGetter getGetter();
    @Nullable
    PropertySetter getSetter();

    @Nullable
    ReceiverParameter getDispatchReceiver();
    @Nullable
    ReceiverParameter getExtensionReceiver();

    @NotNull
    @Override
    Collection<? extends CallableMember> OooO0Oo();
}
