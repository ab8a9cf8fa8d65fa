/*
 * Supplies the fixed parts of a Kotlin receiver ("this") parameter descriptor. The name is always
 * the special "<this>". There are no type parameters, value parameters, overridden descriptors or
 * receivers, the visibility is LOCAL and there is no source. The type is read from getValue(),
 * which this class does not implement, and getReturnType passes it on. substitute returns this,
 * null or a fresh ReceiverParameterDescriptorImpl, depending on what the substitutor produces.
 * Every not-null check calls reportNullArgument with a numeric code, and that method always
 * throws.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.TransientReceiver;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractReceiverParameterDescriptor extends DeclarationDescriptorImpl implements ReceiverParameterDescriptor {
    /**
     * One shared special name for every instance, passed to the superclass constructor.
     */
    private static final Name RECEIVER_NAME = Name.special("<this>");

    public AbstractReceiverParameterDescriptor(@NotNull Annotations annotations) {
        super(annotations, RECEIVER_NAME);
        if (annotations == null) {
            reportNullArgument(0);
        }

    }

    @Override
    @NotNull
    public Collection<? extends CallableDescriptor> getOverriddenDescriptors() {
        // A receiver overrides nothing, so this is always an immutable empty set. Code 5 names
        // getOverriddenDescriptors in the message.
        Set descriptor = Collections.emptySet();
        if (descriptor == null) {
            reportNullArgument(5);
        }

        return descriptor;
    }

    @Override
    @Nullable
    public <V> V getUserData(
            CallableDescriptor.UserDataKey<V> key) {
        // No user data is kept, so every key gives null.
        return null;
    }

    @Override
    @NotNull
    public List<ValueParameterDescriptor> getValueParameters() {
        // Receivers take no value parameters; code 4 names getValueParameters.
        List valueParameters = Collections.emptyList();
        if (valueParameters == null) {
            reportNullArgument(4);
        }

        return valueParameters;
    }

    @Override
    @NotNull
    public ParameterDescriptor getOriginal() {
        // The descriptor is its own original. Substituted copies are separate
        // ReceiverParameterDescriptorImpl objects made in substitute.
        return this;
    }

    @Override
    public <R, D> R accept(
            DeclarationDescriptorVisitor<R, D> visitor, D data) {
        // Double dispatch: the visitor's receiver-parameter method gets this descriptor and the
        // caller's data unchanged.
        return  visitor.visitReceiverParameterDescriptor(this, data);
    }


    @Override
    @Nullable
    public KotlinType getReturnType() {
        // The return type is the same as the receiver type, so both follow getValue().
        return this.getType();
    }

    @Override
    @NotNull
    public SourceElement getSource() {
        SourceElement source = SourceElement.NO_SOURCE;
        if (source == null) {
            reportNullArgument(8);
        }

        return source;
    }

    @Override
    @NotNull
    public KotlinType getType() {
        // The type is read fresh from the receiver value on each call and is not cached. Null
        // gives code 3: "@NotNull method kotlin/.../AbstractReceiverParameterDescriptor.getType
        // must not return null" as an IllegalStateException.
        KotlinType type = this.getValue().getType();
        if (type == null) {
            reportNullArgument(3);
        }

        return type;
    }

    @Override
    @NotNull
    public List<TypeParameterDescriptor> getTypeParameters() {
        // Receivers declare no type parameters; code 2 names getTypeParameters.
        List typeParameters = Collections.emptyList();
        if (typeParameters == null) {
            reportNullArgument(2);
        }

        return typeParameters;
    }

    @Override
    @NotNull
    public DescriptorVisibility getVisibility() {
        // Receiver parameters always report LOCAL visibility; code 6 names getVisibility.
        DescriptorVisibility visibility = DescriptorVisibilities.LOCAL;

        if (visibility == null) {
            reportNullArgument(6);
        }

        return visibility;
    }

    public boolean isExpect() {
        return false;
    }

    /**
     * The owner is the containing declaration. substitute uses it both to choose the variance and
     * as the owner of the copy.
     */
    public DeclarationDescriptor getOwnerDeclaration() {
        return this.getContainingDeclaration();
    }

    @Override
    @Nullable
    public ReceiverParameterDescriptor getExtensionReceiverParameter() {
        return null;
    }

    @Override
    @Nullable
    public ReceiverParameterDescriptor getDispatchReceiverParameter() {
        return null;
    }

    @Override
    @Nullable
    public ReceiverParameterDescriptor substitute(@NotNull TypeSubstitutor substitutor) {

        // A null substitutor gives code 1: "Argument for @NotNull parameter 'substitutor' of
        // kotlin/.../AbstractReceiverParameterDescriptor.substitute must not be null".
        // reportNullArgument throws, so the isEmpty call below is never reached with null.
        if (substitutor == null) {
            reportNullArgument(1);
        }

        // An empty substitutor cannot change anything, so the same instance comes back and nothing
        // is allocated.
        if (substitutor.isEmpty()) {
            return this;
        }
        // A receiver owned by a ClassDescriptor is substituted at OUT_VARIANCE. Any other owner
        // uses INVARIANT.
        KotlinType newType = this.getOwnerDeclaration() instanceof ClassDescriptor ? substitutor.substitute(this.getType(), Variance.OUT_VARIANCE) : substitutor.substitute(this.getType(), Variance.INVARIANT);
        // Three outcomes. If the substitutor returns null, the result is null. If it returns the
        // very same type object (a reference check), the result is this. Otherwise a new
        // descriptor with the same owner and annotations wraps a TransientReceiver of the new
        // type.
        return newType == null ? null : (newType == this.getType() ? this : new ReceiverParameterDescriptorImpl(this.getOwnerDeclaration(), new TransientReceiver(newType), this.getAnnotations()));
    }


    /**
     * Turns a check code into an exception through four parallel switches. Codes 2 to 8 are checks
     * on returned values: a two-slot template of class path and method name, thrown as
     * IllegalStateException. Every other code is a check on an argument: a three-slot template of
     * parameter name, class path and method, thrown as IllegalArgumentException. Code 7 maps to
     * getOriginal, but no call in this class passes it.
     */
    private static void reportNullArgument(int parameterNumber) {
        String message;
        switch (parameterNumber) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                message = "@NotNull method %s.%s must not return null";
                break;
            default:
                message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }

        int argumentCount;
        // The slot count must match the %s placeholders in the chosen template: two for the return
        // message, three for the argument message.
        switch (parameterNumber) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                argumentCount = 2;
                break;
            default:
                argumentCount = 3;
        }

        // For codes 2 to 8 the array has only two slots, so the third switch below must skip index
        // 2 for those codes.
        Object[] formatArgs = new Object[argumentCount];
        switch (parameterNumber) {
            case 1:
                formatArgs[0] = "substitutor";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                formatArgs[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
                break;
            default:
                 formatArgs[0] = "annotations";
        }
        switch (parameterNumber) {
            case 2:
                 formatArgs[1] = "getTypeParameters";
                break;
            case 3:
                 formatArgs[1] = "getType";
                break;
            case 4:
                 formatArgs[1] = "getValueParameters";
                break;
            case 5:
                 formatArgs[1] = "getOverriddenDescriptors";
                break;
            case 6:
                 formatArgs[1] = "getVisibility";
                break;
            case 7:
                 formatArgs[1] = "getOriginal";
                break;
            case 8:
                 formatArgs[1] = "getSource";
                break;
            default:
                 formatArgs[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
        }
        // Only argument codes reach formatArgs[2]. Code 1 gets "substitute"; the default, code 0,
        // gets "<init>".
        switch (parameterNumber) {
            case 1:
                 formatArgs[2] = "substitute";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default:
                 formatArgs[2] = "<init>";
        }

        String exceptionMessage = String.format(message,  formatArgs);
        RuntimeException exceptionToThrow;
        switch (parameterNumber) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                exceptionToThrow = new IllegalStateException(exceptionMessage);
                break;
            default:
                exceptionToThrow = new IllegalArgumentException(exceptionMessage);
        }

        // The method never returns normally, whatever the code.
        throw exceptionToThrow;
    }
}
