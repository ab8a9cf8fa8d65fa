/*
 * Builds Kotlin reflection descriptors for property accessors, object constructors, the
 * synthesized enum values and valueOf functions, and extension receivers, and recognizes the enum
 * functions again later. The setter and getter builders are chains of overloads: each shorter
 * overload fills defaults (default accessor, not external, not inline, the property's own
 * visibility and source) and delegates to the fullest one. Descriptors made here use DECLARATION
 * kind, except the enum functions, which are SYNTHESIZED; isEnumValuesMethod and
 * isEnumValueOfMethod rely on that kind when they test a function.
 */
package unnamed;

import java.util.Collections;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ExtensionReceiver;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DescriptorFactory {

    @NotNull
    public static PropertySetterDescriptorImpl createDefaultSetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations) {
        // A default setter is marked default, not external, not inline, and takes its source from
        // the property.
        return createSetter(propertyDescriptor, annotations, parameterAnnotations, true, false, false, propertyDescriptor.getSource());
    }

    @NotNull
    public static PropertySetterDescriptorImpl createSetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        return createSetterWithVisibility(propertyDescriptor, annotations, parameterAnnotations, isDefault, isExternal, isInline, propertyDescriptor.getVisibility(), sourceElement);
    }

    @NotNull
    public static PropertySetterDescriptorImpl createSetterWithVisibility(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull DescriptorVisibility visibility, @NotNull SourceElement sourceElement) {
        // Modality always comes from the property; only visibility can be overridden through this
        // overload.
        PropertySetterDescriptorImpl setter = new PropertySetterDescriptorImpl(propertyDescriptor, annotations, propertyDescriptor.getModality(), visibility, isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
        // The setter needs its single value parameter attached before use; that parameter is typed
        // with the property's type and gets parameterAnnotations, separate from the setter's own
        // annotations.
        setter.initialize(PropertySetterDescriptorImpl.createSetterParameter(setter, propertyDescriptor.getType(), parameterAnnotations));
        return setter;
    }

    @NotNull
    public static PropertyGetterDescriptorImpl createDefaultGetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations) {
        // Mirrors createDefaultSetter: default true, external false, inline false.
        return createGetter(propertyDescriptor, annotations, true, false, false);
    }

    @NotNull
    public static PropertyGetterDescriptorImpl createGetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline) {
        return createGetterWithSource(propertyDescriptor, annotations, isDefault, isExternal, isInline, propertyDescriptor.getSource());
    }

    @NotNull
    public static PropertyGetterDescriptorImpl createGetterWithSource(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        // Unlike the setter path, no initialize call is made here; the getter is returned as
        // constructed.
        return new PropertyGetterDescriptorImpl(propertyDescriptor, annotations, propertyDescriptor.getModality(), propertyDescriptor.getVisibility(), isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
    }

    @NotNull
    public static ClassConstructorDescriptorImpl createPrimaryConstructorForObject(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source) {
        // Passing false to the visibility flag lets DescriptorUtils pick the default constructor
        // visibility for the containing class.
        return new DefaultClassConstructorDescriptor(containingClass, source, false);
    }

    @NotNull
    public static SimpleFunctionDescriptor createEnumValuesMethod(@NotNull ClassDescriptor enumClass) {
        // values() gets no receivers, type parameters or value parameters, and returns Array<E>
        // with invariant variance, where E is the enum's default type; it is final and public.
        SimpleFunctionDescriptorImpl valuesFunction = SimpleFunctionDescriptorImpl.create(enumClass, Annotations.Companion.getEMPTY(), StandardNames.ENUM_VALUES, CallableMemberDescriptor.Kind.SYNTHESIZED, enumClass.getSource()).initialize(null, null, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), DescriptorUtilsKt.getBuiltIns(enumClass).getArrayType(Variance.INVARIANT, enumClass.getDefaultType()), Modality.FINAL, DescriptorVisibilities.PUBLIC);
        return valuesFunction;
    }

    @NotNull
    public static SimpleFunctionDescriptor createEnumValueOfMethod(@NotNull ClassDescriptor enumClass) {
        SimpleFunctionDescriptorImpl valueOfMethod = SimpleFunctionDescriptorImpl.create(enumClass, Annotations.Companion.getEMPTY(), StandardNames.ENUM_VALUE_OF, CallableMemberDescriptor.Kind.SYNTHESIZED, enumClass.getSource());
        // valueOf has one value parameter at index 0 named value, typed as the built-in String,
        // with no default value and not vararg.
        ValueParameterDescriptorImpl valueParameterDescriptorImpl = new ValueParameterDescriptorImpl(valueOfMethod, null, 0, Annotations.Companion.getEMPTY(), Name.identifier("value"), DescriptorUtilsKt.getBuiltIns(enumClass).getStringType(), false, false, false, null, enumClass.getSource());
        // The return type is the enum's own default type, so valueOf(String) yields an enum entry.
        SimpleFunctionDescriptorImpl valueOfFunction = valueOfMethod.initialize(null, null, Collections.emptyList(), Collections.emptyList(), Collections.singletonList(valueParameterDescriptorImpl), enumClass.getDefaultType(), Modality.FINAL, DescriptorVisibilities.PUBLIC);
        return valueOfFunction;
    }

    public static boolean isEnumValuesMethod(@NotNull FunctionDescriptor descriptor) {
        // A name match alone is not enough; the function must also pass the synthesized-in-enum
        // check below.
        return descriptor.getName().equals(StandardNames.ENUM_VALUES) && isEnumSpecialMethod(descriptor);
    }

    public static boolean isEnumValueOfMethod(@NotNull FunctionDescriptor descriptor) {
        return descriptor.getName().equals(StandardNames.ENUM_VALUE_OF) && isEnumSpecialMethod(descriptor);
    }

    private static boolean isEnumSpecialMethod(@NotNull FunctionDescriptor descriptor) {
        // Kind SYNTHESIZED is what the create methods above set, which is why a user-declared
        // function with the same name inside an enum is not matched.
        return descriptor.getKind() == CallableMemberDescriptor.Kind.SYNTHESIZED && DescriptorUtils.isEnumClass(descriptor.getContainingDeclaration());
    }

    @Nullable
    public static ReceiverParameterDescriptor createExtensionReceiverParameterForCallable(@NotNull CallableDescriptor owner, @Nullable KotlinType kotlinType2, @NotNull Annotations annotations) {
        // A null receiver type means the callable is not an extension, so no receiver descriptor
        // is made and null is returned.
        if (kotlinType2 != null) {
            return new ReceiverParameterDescriptorImpl(owner, new ExtensionReceiver(owner, kotlinType2, null), annotations);
        }
        return null;
    }

    public static class DefaultClassConstructorDescriptor extends ClassConstructorDescriptorImpl {
        /**
         * Marked primary, with no value parameters and empty annotations; visibility is derived
         * from the containing class and the flag.
         */
        public DefaultClassConstructorDescriptor(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source, boolean visibilityFlag) {
            super(containingClass, null, Annotations.Companion.getEMPTY(), true, CallableMemberDescriptor.Kind.DECLARATION, source);
            initialize(Collections.emptyList(), DescriptorUtils.getDefaultConstructorVisibility(containingClass, visibilityFlag));
        }
    }
}
