/*
 * An annotation argument that also exposes its raw value, which may be null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import org.jetbrains.annotations.Nullable;

public interface ValueSource extends JavaAnnotationArgument {

    @Nullable
    Object getValue();
}
