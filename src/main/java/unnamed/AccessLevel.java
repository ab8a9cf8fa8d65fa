package unnamed;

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
            AccessFlags.Snapshot snapshot = AccessFlags.DEFAULT;
            int read = (snapshot.getRead());
            int write = (~snapshot.getWrite());
            int execute = (~snapshot.getExecute());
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
