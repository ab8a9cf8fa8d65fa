/*
 * Supplies a KotlinType on demand that may be null; NullSupplier is a single shared instance,
 * reachable only through INSTANCE because its constructor is private, and its get always returns
 * null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KotlinTypeSupplier {
    final class NullSupplier implements KotlinTypeSupplier {
        @NotNull
        public static final NullSupplier INSTANCE = new NullSupplier();

        private NullSupplier() {
        }

        @Override
        @Nullable
        public KotlinType get() {
            return null;
        }
    }

    @Nullable
    KotlinType get();
}
