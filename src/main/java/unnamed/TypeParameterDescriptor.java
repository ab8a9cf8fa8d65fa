/*
 * Declares what a Kotlin type-parameter descriptor reports: its type constructor, upper bounds and
 * variance, and whether it is reified or captured from an outer declaration. It also exposes its
 * original descriptor, a storage manager and an index, and adds annotations through Annotated.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends ClassifierDescriptor, Annotated {

    @Override
    @NotNull
    public abstract TypeConstructor getTypeConstructor();

    @NotNull
    public abstract List<KotlinType> getUpperBounds();

    @NotNull
    public abstract Variance getVariance();

    public abstract boolean isCapturedFromOuterDeclaration();

    public abstract boolean isReified();

    /**
     * Narrows the return type to TypeParameterDescriptor, so callers get the type-parameter view
     * without a cast.
     */
    @NotNull
    public abstract TypeParameterDescriptor getOriginal();

    @NotNull
    public abstract StorageManager getDescriptorStorage();

    public abstract int getIndex();
}
