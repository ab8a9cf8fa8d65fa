package unnamed;

import java.util.Collections;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DescriptorFactory {

    @NotNull
    public static za3 createDefaultSetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations) {
        return createSetter(propertyDescriptor, annotations, parameterAnnotations, true, false, false, propertyDescriptor.getSource());
    }

    @NotNull
    public static za3 createSetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        return createSetterWithVisibility(propertyDescriptor, annotations, parameterAnnotations, isDefault, isExternal, isInline, propertyDescriptor.getVisibility(), sourceElement);
    }

    @NotNull
    public static za3 createSetterWithVisibility(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull d83 visibility, @NotNull SourceElement sourceElement) {
        za3 setter = new za3(propertyDescriptor, annotations, propertyDescriptor.OooOOOO(), visibility, isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
        setter.o000000o(za3.o000000(setter, propertyDescriptor.getType(), parameterAnnotations));
        return setter;
    }

    @NotNull
    public static ya3 createDefaultGetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations) {
        return createGetter(propertyDescriptor, annotations, true, false, false);
    }

    @NotNull
    public static ya3 createGetter(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline) {
        return createGetterWithSource(propertyDescriptor, annotations, isDefault, isExternal, isInline, propertyDescriptor.getSource());
    }

    @NotNull
    public static ya3 createGetterWithSource(@NotNull PropertyDescriptor propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        return new ya3(propertyDescriptor, annotations, propertyDescriptor.OooOOOO(), propertyDescriptor.getVisibility(), isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
    }

    @NotNull
    public static da3 createPrimaryConstructorForObject(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source) {
        return new DefaultClassConstructorDescriptor(containingClass, source, false);
    }

    @NotNull
    public static y83 createEnumValuesMethod(@NotNull ClassDescriptor enumClass) {
        bb3 valuesFunction = bb3.o0000OOO(enumClass, Annotations.OooOo0O.OooO0O0(), x63.OooO0O0, CallableMemberDescriptor.Kind.SYNTHESIZED, enumClass.getSource()).o000000o(null, null, Collections.emptyList(), Collections.emptyList(), DescriptorUtilsKt.OooO0oO(enumClass).OooOO0o(Variance.INVARIANT, enumClass.OooOOO0()), Modality.FINAL, c83.OooO0o0);
        return valuesFunction;
    }

    @NotNull
    public static y83 createEnumValueOfMethod(@NotNull ClassDescriptor enumClass) {
        bb3 valueOfMethod = bb3.o0000OOO(enumClass, Annotations.OooOo0O.OooO0O0(), x63.OooO0OO, CallableMemberDescriptor.Kind.SYNTHESIZED, enumClass.getSource());
        ValueParameterDescriptorImpl valueParameterDescriptorImpl = new ValueParameterDescriptorImpl(valueOfMethod, null, 0, Annotations.OooOo0O.OooO0O0(), Name.OooO0o0("value"), DescriptorUtilsKt.OooO0oO(enumClass).o000oOoO(), false, false, false, null, enumClass.getSource());
        bb3 valueOfFunction = valueOfMethod.o000000o(null, null, Collections.emptyList(), Collections.singletonList(valueParameterDescriptorImpl), enumClass.OooOOO0(), Modality.FINAL, c83.OooO0o0);
        return valueOfFunction;
    }

    public static boolean isEnumValuesMethod(@NotNull g83 descriptor) {
        return descriptor.getName().equals(x63.OooO0O0) && isEnumSpecialMethod(descriptor);
    }

    public static boolean isEnumValueOfMethod(@NotNull g83 descriptor) {
        return descriptor.getName().equals(x63.OooO0OO) && isEnumSpecialMethod(descriptor);
    }

    private static boolean isEnumSpecialMethod(@NotNull g83 descriptor) {
        return descriptor.OooO0oo() == CallableMemberDescriptor.Kind.SYNTHESIZED && sk3.OooOoOO(descriptor.OooO0O0_4());
    }

    @Nullable
    public static x83 createExtensionReceiverParameterForCallable(@NotNull l73 owner, @Nullable vp3 kotlinType2, @NotNull Annotations annotations) {
        if (kotlinType2 != null) {
            return new ab3(owner, new sm3(owner, kotlinType2, null), annotations);
        }
        return null;
    }

    public static class DefaultClassConstructorDescriptor extends da3 {
        public DefaultClassConstructorDescriptor(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source, boolean visibilityFlag) {
            super(containingClass, null, Annotations.OooOo0O.OooO0O0(), true, CallableMemberDescriptor.Kind.DECLARATION, source);
            o0000OoO(Collections.emptyList(), sk3.OooOO0O(containingClass, visibilityFlag));
        }
    }
}
