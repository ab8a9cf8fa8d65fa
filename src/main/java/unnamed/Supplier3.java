package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Supplier3 {
    final class NullSupplier implements Supplier3 {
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
