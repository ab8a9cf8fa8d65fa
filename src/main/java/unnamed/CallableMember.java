/*
 * Declares a Kotlin reflection descriptor for a member that is both a variable with accessors and
 * a callable member. It adds copying, type substitution, accessors, receivers and value parameters
 * to those two interfaces.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptorWithAccessors;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CallableMember extends VariableDescriptorWithAccessors, CallableMemberDescriptor {

    @NotNull
    CallableMember copy();

    CallableMember substitute(@NotNull TypeSubstitutor substitutor);

    @NotNull
    List<ValueParameterDescriptor> getValueParameters();

    @Nullable
    PropertyGetterDescriptor getGetter();
    @Nullable
    PropertySetterDescriptor getSetter();

    /**
     * Both receivers are typed here as FieldDescriptor rather than a receiver type, and either one
     * may be null.
     */
    @Nullable
    FieldDescriptor getDispatchReceiver();
    @Nullable
    FieldDescriptor getExtensionReceiver();

    /**
     * Restates the inherited method so that each overridden descriptor is typed as CallableMember.
     */
    @NotNull
    @Override
    Collection<? extends CallableMember> getOverriddenDescriptors();
}
