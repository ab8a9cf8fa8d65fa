package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends ClassifierDescriptor2, Annotated {

    @Override
    @NotNull
    public abstract ValueFactory getTypeConstructor();

    @NotNull
    public abstract List<KotlinType2> getUpperBounds();

    @NotNull
    public abstract Variance getVariance();

    public abstract boolean isCapturedFromOuterDeclaration();

    public abstract boolean isReified();

    @NotNull
    public abstract TypeParameterDescriptor getOriginal();

    @NotNull
    public abstract DescriptorStorage getDescriptorStorage();

    public abstract int getIndex();
}
