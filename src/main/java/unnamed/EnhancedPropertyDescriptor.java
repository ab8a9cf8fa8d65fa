/*
 * A property descriptor that carries a const flag and at most one user-data key/value pair, and
 * can produce an enhanced copy with new types. create builds a plain declaration with no original
 * and no user data. enhance clones this descriptor with rebuilt getter and setter, links the clone
 * to this one's copy, and applies the enhanced return and receiver types. createSubstitutedCopy
 * rebuilds it with a new owner, modality, visibility, name and kind, keeping the const flag and
 * user data. Each @NotNull argument is checked explicitly, and throwNotNullViolation turns a
 * numeric code into the parameter and method named in the message.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnhancedPropertyDescriptor extends PropertyDescriptorBase implements EnhanceableDescriptor {
    /**
     * Declared const flag. isConst additionally requires a primitive or String type.
     */
    private final boolean constant;
    /**
     * The single key/value pair served by getUserData. When it is null, getUserData returns null
     * for every key.
     */
    @Nullable
    private final Pair<UserDataOwner.UserDataKey<?>, ?> userData;

    public EnhancedPropertyDescriptor(@NotNull BaseAdApi containingDeclaration, @NotNull Annotations annotations, @NotNull Modality modality, @NotNull SourceElement visibility, boolean isVar, @NotNull DescriptorName name, @NotNull SourceElementHolder source, @Nullable CallableMember original, @NotNull CallableMemberDescriptor.Kind kind, boolean constant, @Nullable Pair<UserDataOwner.UserDataKey<?>, ?> userData) {
        // requireNonNullArguments is an argument expression of super(...), so its checks run
        // before the superclass constructor sees any value. It returns containingDeclaration
        // unchanged so the result can be passed on.
        super(requireNonNullArguments(containingDeclaration, annotations, modality, visibility, name, source, kind), original, annotations, modality, visibility, isVar, name, kind, source, false, false, false, false, false, false);
        this.constant = constant;
        this.userData = userData;
    }

    // Checks the @NotNull constructor arguments in declaration order before the super constructor runs
    private static BaseAdApi requireNonNullArguments(BaseAdApi containingDeclaration, Annotations annotations, Modality modality, SourceElement visibility, DescriptorName name, SourceElementHolder source, CallableMemberDescriptor.Kind kind) {
        // Codes 0 to 6 are reported against this constructor. Code 0 reaches the default branch of
        // throwNotNullViolation, which names containingDeclaration and the method <init>. isVar,
        // original, constant and userData are not checked.
        if (containingDeclaration == null) {
            throwNotNullViolation(0);
        }

        if (annotations == null) {
            throwNotNullViolation(1);
        }

        if (modality == null) {
            throwNotNullViolation(2);
        }

        if (visibility == null) {
            throwNotNullViolation(3);
        }

        if (name == null) {
            throwNotNullViolation(4);
        }

        if (source == null) {
            throwNotNullViolation(5);
        }

        if (kind == null) {
            throwNotNullViolation(6);
        }

        return containingDeclaration;
    }

    @NotNull
    public static EnhancedPropertyDescriptor create(@NotNull BaseAdApi containingDeclaration, @NotNull Annotations annotations, @NotNull Modality modality, @NotNull SourceElement visibility, boolean isVar, @NotNull DescriptorName name, @NotNull SourceElementHolder source, boolean constant) {
        // Codes 7 to 12 are reported under the method name create. Code 7, like code 0, reaches
        // the default name containingDeclaration.
        if (containingDeclaration == null) {
            throwNotNullViolation(7);
        }

        if (annotations == null) {
            throwNotNullViolation(8);
        }

        if (modality == null) {
            throwNotNullViolation(9);
        }

        if (visibility == null) {
            throwNotNullViolation(10);
        }

        if (name == null) {
            throwNotNullViolation(11);
        }

        if (source == null) {
            throwNotNullViolation(12);
        }

        // The kind is fixed to DECLARATION, so the constructor's kind check cannot fail here.
        // original and userData are both null.
        return new EnhancedPropertyDescriptor(containingDeclaration, annotations, modality, visibility, isVar, name, source, null, CallableMemberDescriptor.Kind.DECLARATION, constant, null);
    }

    @Override
    @NotNull
    public EnhanceableDescriptor enhance(@Nullable KotlinType2 enhancedReceiverType, @NotNull List<EnhancedValueParameterData> enhancedValueParametersData, @NotNull KotlinType2 enhancedReturnType, @Nullable Pair<UserDataOwner.UserDataKey<?>, ?> userData) {
        // enhancedReceiverType and userData are nullable and go unchecked. Codes 19 and 20 are
        // reported under enhance.
        if (enhancedValueParametersData == null) {
            throwNotNullViolation(19);
        }

        if (enhancedReturnType == null) {
            throwNotNullViolation(20);
        }

        // If copy() returns this same object, the clone gets no original. Otherwise it gets the
        // result of a second copy() call.
        CallableMember original = this.copy() == this ? null : this.copy();
        // The clone keeps every attribute of this descriptor, including the const flag, but takes
        // the userData passed to enhance instead of this one's.
        EnhancedPropertyDescriptor enhancedProperty = new EnhancedPropertyDescriptor(this.getContainingDeclaration(), this.getAnnotations(), this.getModality(), this.getVisibility(), this.isVar(), this.getName(), this.getSource(), original, this.getKind(), this.constant, userData);
        PropertyGetterDescriptor getter = this.getGetter();
        PropertyGetterDescriptor enhancedGetter = null;
        if (getter != null) {
            // The getter is rebuilt around the new property, points at the original's getter when
            // an original exists, and is typed with enhancedReturnType.
            enhancedGetter = new PropertyGetterDescriptor(enhancedProperty, getter.getAnnotations(), getter.getModality(), getter.getVisibility(), getter.isDefault(), getter.isExternal(), getter.isInline(), this.getKind(), original == null ? null : ((CallableMember) original).getGetter(), getter.getSource());
            enhancedGetter.setInitialSignatureDescriptor(getter.getInitialSignatureDescriptor());
            enhancedGetter.setEnhancedType(enhancedReturnType);
        }

        PropertySetter setter = this.getSetter();
        PropertySetterDescriptor enhancedSetter = null;
        if (setter != null) {
            enhancedSetter = new PropertySetterDescriptor(enhancedProperty, setter.getAnnotations(), setter.getModality(), setter.getVisibility(), setter.isDefault(), setter.isExternal(), setter.isInline(), this.getKind(), original == null ? null : ((CallableMember) original).getSetter(), setter.getSource());
            enhancedSetter.setInitialSignatureDescriptor(setter.getInitialSignatureDescriptor());
            // Reuses this setter's first value parameter, so the setter must have at least one.
            enhancedSetter.setEnhancedValueParameter(setter.getValueParameters().get(0));
        }

        // The accessors are built before initialize attaches them to the clone. Overridden
        // descriptors, the default value and the original kind are copied afterwards.
        enhancedProperty.initialize(enhancedGetter, enhancedSetter, this.getExtensionReceiver(), this.getDispatchReceiver());
        enhancedProperty.setOverridden(this.getOverridden());
        // The compile-time initializer is handed over only when this descriptor has one.
        NullableLazyValue compileTimeInitializer = this.defaultValue;
        if (compileTimeInitializer != null) {
            enhancedProperty.setDefaultValue(compileTimeInitializer);
        }

        enhancedProperty.setOriginalKind(this.getOriginalKind());
        // A receiver parameter with empty annotations is made only when an enhanced receiver type
        // is given. Otherwise initializeTypes receives null.
        PropertyOverride extensionReceiver = enhancedReceiverType == null ? null : DescriptorFactory.createExtensionReceiverParameterForCallable(this, enhancedReceiverType, Annotations.Companion.getEMPTY());
        enhancedProperty.initializeTypes(enhancedReturnType, this.getTypeParameters(), this.getValueParameters(), extensionReceiver);
        return enhancedProperty;
    }

    @Override
    public boolean isConst() {
        KotlinType2 type = this.getType();
        // True only when the const flag is set, the type is primitive or String, and the type is
        // either not an error type or is String. For example, the flag set with type Int gives
        // true, while a cleared flag gives false for any type.
        return this.constant && TypeUtils.isPrimitiveOrString(type) && (!ErrorTypeChecker.isErrorType(type) || BuiltInsTypes.isString(type));
    }

    @Override
    public boolean hasSynthesizedParameterNames() {
        return false;
    }

    @Override
    @NotNull
    public PropertyDescriptorBase createSubstitutedCopy(@NotNull BaseAdApi newOwner, @NotNull Modality newModality, @NotNull SourceElement newVisibility, @Nullable CallableMember original, @NotNull CallableMemberDescriptor.Kind kind, @NotNull DescriptorName newName, @NotNull SourceElementHolder source) {
        // Codes 13 to 18 name the new* parameters under createSubstitutedCopy. original may be
        // null and is not checked.
        if (newOwner == null) {
            throwNotNullViolation(13);
        }

        if (newModality == null) {
            throwNotNullViolation(14);
        }

        if (newVisibility == null) {
            throwNotNullViolation(15);
        }

        if (kind == null) {
            throwNotNullViolation(16);
        }

        if (newName == null) {
            throwNotNullViolation(17);
        }

        if (source == null) {
            throwNotNullViolation(18);
        }

        // Annotations, isVar, the const flag and the user data come from this descriptor. Owner,
        // modality, visibility, name, source, original and kind come from the arguments.
        return new EnhancedPropertyDescriptor(newOwner, this.getAnnotations(), newModality, newVisibility, this.isVar(), newName, source, original, kind, this.constant, this.userData);
    }

    @Override
    @Nullable
    public <V> V getUserData(UserDataOwner.UserDataKey<V> key) {
        // Returns the stored value only when the given key equals the stored key. The unchecked
        // cast relies on the value having been stored under a key of matching type.
        Pair<UserDataOwner.UserDataKey<?>, ?> userData = this.userData;
        return userData != null && ((UserDataOwner.UserDataKey<?>) userData.getFirst()).equals(key) ? (V) this.userData.getSecond() : null;
    }

    /**
     * Never returns normally. Code 21 throws IllegalStateException with the two-placeholder
     * return-value message. Any other code throws IllegalArgumentException naming the parameter,
     * class path and method; for example, code 9 names modality in create.
     */
    private static void throwNotNullViolation(int ignored) {
        String format = ignored != 21 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[ignored != 21 ? 3 : 2];
        switch (ignored) {
            case 1:
            case 8:
                args[0] = "annotations";
                break;
            case 2:
            case 9:
                args[0] = "modality";
                break;
            case 3:
            case 10:
                args[0] = "visibility";
                break;
            case 4:
            case 11:
                args[0] = "name";
                break;
            case 5:
            case 12:
            case 18:
                args[0] = "source";
                break;
            case 6:
            case 16:
                args[0] = "kind";
                break;
            case 13:
                args[0] = "newOwner";
                break;
            case 14:
                args[0] = "newModality";
                break;
            case 15:
                args[0] = "newVisibility";
                break;
            case 17:
                args[0] = "newName";
                break;
            case 19:
                args[0] = "enhancedValueParametersData";
                break;
            case 20:
                args[0] = "enhancedReturnType";
                break;
            case 21:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor";
                break;
            // Catches codes 0 and 7, and any code not listed, under the name
            // containingDeclaration.
            default:
                args[0] = "containingDeclaration";
        }

        // For code 21, args[0] already holds the class path, so args[1] takes the method name to
        // fill the two-placeholder format.
        if (ignored != 21) {
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor";
        } else {
            args[1] = "enhance";
        }

        switch (ignored) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                args[2] = "create";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                args[2] = "createSubstitutedCopy";
                break;
            case 19:
            case 20:
                args[2] = "enhance";
                break;
            case 21:
                break;
            // Catches the constructor codes 0 to 6, reported as <init>.
            default:
                args[2] = "<init>";
        }

        String exceptionMessage = String.format(format, args);
        throw ignored != 21 ? new IllegalArgumentException(exceptionMessage) : new IllegalStateException(exceptionMessage);
    }
}
