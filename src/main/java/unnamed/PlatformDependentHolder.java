/*
 * Holds a single constant FqName for "kotlin.internal.PlatformDependent", built once in a static
 * initializer and returned unchanged by its getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PlatformDependentHolder {

    @NotNull
    private static final FqName PLATFORM_DEPENDENT_ID;

    static {
        PLATFORM_DEPENDENT_ID = new FqName("kotlin.internal.PlatformDependent");
    }

    @NotNull
    public static final FqName getPlatformDependentId() {
        return PLATFORM_DEPENDENT_ID;
    }
}
