/*
 * Kotlin reflection descriptor contract for members, adding modality, body, external and inline
 * queries to a non-root declaration that has visibility.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import org.jetbrains.annotations.NotNull;

public interface MemberDescriptor extends DeclarationDescriptorNonRoot, DeclarationDescriptorWithVisibility {
    @NotNull
    Modality getModality();

    boolean hasBody();

    boolean isExternal();

    boolean isInline();

    /**
     * Redeclared to add the non-null guarantee to the inherited getter.
     */
    @Override
    @NotNull
    DescriptorVisibility getVisibility();
}
