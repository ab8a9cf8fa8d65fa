/*
 * Builds a Kotlin type constructor for a class from a fixed descriptor, its type parameters and
 * its supertypes. The constructor checks each argument for null, and each getter checks its own
 * field before returning it. In both cases throwNullError turns a numeric index into the matching
 * exception and message. Parameters are copied into a read-only list, while supertypes are only
 * wrapped as a read-only view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.AbstractClassTypeConstructor;

import org.jetbrains.annotations.NotNull;

public class ClassTypeConstructor extends AbstractClassTypeConstructor {
    @NotNull
    private final ClassDescriptor classDescriptor;
    @NotNull
    private final List<TypeParameterDescriptor> parameters;
    @NotNull
    private final Collection<KotlinType> supertypes;

    public ClassTypeConstructor(@NotNull ClassDescriptor classDescriptor0, @NotNull List<? extends TypeParameterDescriptor> parameters0, @NotNull Collection<KotlinType> supertypes0, @NotNull StorageManager storageManager) {
        // Java requires the super call first, so the storage manager reaches the parent class
        // before the null checks below run.
        super(storageManager);
        if (classDescriptor0 == null) {
            throwNullError(0);
        }
        if (parameters0 == null) {
            throwNullError(1);
        }
        if (supertypes0 == null) {
            throwNullError(2);
        }
        if (storageManager == null) {
            throwNullError(3);
        }

        this.classDescriptor = classDescriptor0;
        // The list is copied, so later changes to the caller's list are not seen here.
        this.parameters = Collections.unmodifiableList(new ArrayList<>(parameters0));
        // Not copied: this read-only view reflects later changes made through the original
        // collection.
        this.supertypes = Collections.unmodifiableCollection(supertypes0);
    }

    @NotNull
    @Override
    public SupertypeLoopChecker getSupertypeLoopChecker() {
        // Always returns the shared EMPTY.INSTANCE checker, whatever the class descriptor is.
        SupertypeLoopChecker checker = SupertypeLoopChecker.EMPTY.INSTANCE;
        if (checker == null) {
            throwNullError(7);
        }
        return checker;
    }

    @NotNull
    @Override
    public ClassDescriptor getDeclarationDescriptor() {
        ClassDescriptor descriptor = this.classDescriptor;
        if (descriptor == null) {
            throwNullError(5);
        }
        return descriptor;
    }

    @NotNull
    @Override
    public List<TypeParameterDescriptor> getParameters() {
        List<TypeParameterDescriptor> params = this.parameters;
        if (params == null) {
            throwNullError(4);
        }
        return params;
    }

    @NotNull
    @Override
    public Collection<KotlinType> computeSupertypes() {
        Collection<KotlinType> types = this.supertypes;
        if (types == null) {
            throwNullError(6);
        }
        return types;
    }

    /**
     * Reports every instance as denotable, regardless of its descriptor.
     */
    @Override
    public boolean isDenotable() {
        return true;
    }

    @Override
    public String toString() {
        // Uses the descriptor's fully qualified name, obtained through
        // DescriptorUtils.getFqName(...).asString().
        return DescriptorUtils.getFqName(this.classDescriptor).asString();
    }

    private static void throwNullError(int parameterIndex) {
        String message =
                (parameterIndex == 4 || parameterIndex == 5 || parameterIndex == 6 || parameterIndex == 7)
                        ? "@NotNull method %s.%s must not return null"
                        : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        // Getter messages take two format arguments (class, method). Argument messages take three
        // (name, class, "<init>").
        Object[] arguments = new Object[parameterIndex == 4 || parameterIndex == 5 || parameterIndex == 6 || parameterIndex == 7 ? 2 : 3];
        switch (parameterIndex) {
            case 1:
                arguments[0] = "parameters";
                break;
            case 2:
                arguments[0] = "supertypes";
                break;
            case 3:
                arguments[0] = "storageManager";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                arguments[0] = "kotlin/reflect/jvm/internal/impl/types/ClassTypeConstructorImpl";
                break;
            // Index 0, and any index not listed, lands here as the classDescriptor argument.
            default:
                arguments[0] = "classDescriptor";
        }

        switch (parameterIndex) {
            case 4:
                arguments[1] = "getParameters";
                break;
            case 5:
                arguments[1] = "getDeclarationDescriptor";
                break;
            case 6:
                arguments[1] = "computeSupertypes";
                break;
            case 7:
                arguments[1] = "getSupertypeLoopChecker";
                break;
            default:
                arguments[1] = "kotlin/reflect/jvm/internal/impl/types/ClassTypeConstructorImpl";
        }

        if (parameterIndex != 4 && parameterIndex != 5 && parameterIndex != 6 && parameterIndex != 7) {
            arguments[2] = "<init>";
        }

        String exceptionMessage = String.format(message, arguments);
        // For example, index 5 throws IllegalStateException with "@NotNull method
        // kotlin/reflect/jvm/internal/impl/types/ClassTypeConstructorImpl.getDeclarationDescriptor
        // must not return null".
        throw (parameterIndex != 4 && parameterIndex != 5 && parameterIndex != 6 && parameterIndex != 7)
                ? new IllegalArgumentException(exceptionMessage)
                : new IllegalStateException(exceptionMessage);
    }
}
