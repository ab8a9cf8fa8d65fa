/*
 * Models a two-state value with one shared instance per state. Granted reports a bit mask that its
 * static initializer computes once from Kotlin's DescriptorKindFilter masks, and Denied reports 0.
 * toString gives the simple class name, so the states print as Granted and Denied.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import org.jetbrains.annotations.NotNull;

public abstract class AccessLevel {
    abstract public int getValue();

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    public static final class Granted extends AccessLevel {
        @NotNull
        final public static Granted INSTANCE = new Granted();

        private Granted() {
        }

        final private static int mask;

        @Override
        public int getValue() {
            return mask;
        }

        static {
            DescriptorKindFilter.Companion snapshot = DescriptorKindFilter.Companion;
            int read = (snapshot.getALL_KINDS_MASK());
            int write = (~snapshot.getNON_SINGLETON_CLASSIFIERS_MASK());
            int execute = (~snapshot.getSINGLETON_CLASSIFIERS_MASK());
            // Keeps every bit of the all-kinds mask except the bits in the singleton and
            // non-singleton classifier masks. The result is fixed once the class initializes.
            int flag = (read & write & execute);
            mask = flag;
        }
    }

    public static final class Denied extends AccessLevel {
        @NotNull
        final public static Denied INSTANCE = new Denied();

        private Denied() {
        }

        @Override
        public int getValue() {
            return 0;
        }
    }
}
