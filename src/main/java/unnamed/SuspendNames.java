/*
 * Holds the Kotlin name kotlin.suspend as a static FqName field visible to Java.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SuspendNames {
    @JvmField
    @NotNull
    public static final FqName SUSPEND_NAME = new FqName("kotlin.suspend");
}
