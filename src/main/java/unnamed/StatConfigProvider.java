/*
 * Kotlin annotation-argument type that must also supply a non-null ArgumentOwner stat source.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

import org.jetbrains.annotations.NotNull;

public interface StatConfigProvider extends JavaAnnotationArgument {

    @NotNull
    ArgumentOwner getStatSource();
}
