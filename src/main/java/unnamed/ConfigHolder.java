/*
 * Extends Typed with one accessor returning a non-null KotlinType.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;

public interface ConfigHolder extends Typed {

    @NotNull
    KotlinType getConfig();

}
