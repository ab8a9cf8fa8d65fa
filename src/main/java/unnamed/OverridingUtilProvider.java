/*
 * Extends Kotlin's internal KotlinTypeChecker with accessors for an OverridingUtil and a
 * ClassResolver. Through Instance it exposes a shared holder whose getUtil returns an
 * OverridingUtilImpl built with ClassResolver.Default.INSTANCE.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import org.jetbrains.annotations.NotNull;

public interface OverridingUtilProvider extends KotlinTypeChecker{

    @NotNull
    public static final OverridingUtilHolder Instance = OverridingUtilHolder.INSTANCE;

    @NotNull
    public OverridingUtil getOverridingUtil();

    @NotNull
    ClassResolver getTypeContext();

    static final class OverridingUtilHolder {
        public static final OverridingUtilHolder INSTANCE = new OverridingUtilHolder();

        @NotNull
        private static final OverridingUtilImpl overridingUtil = new OverridingUtilImpl(ClassResolver.Default.INSTANCE);

        private OverridingUtilHolder() {
        }

        @NotNull
        public final OverridingUtilImpl getUtil() {
            return overridingUtil;
        }
    }
}
