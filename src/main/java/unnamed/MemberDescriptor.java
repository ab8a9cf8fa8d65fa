package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public interface MemberDescriptor extends BaseDescriptor, VisibleDescriptor {
    @NotNull
    Modality getModality();

    boolean hasBody();

    boolean isExternal();

    boolean isInline();

    @Override
    @NotNull
    MemberVisibility getVisibility();
}
