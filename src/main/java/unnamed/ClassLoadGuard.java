/*
 * Checks that five classes, each named by a decoded string, can be loaded, and throws a
 * RuntimeException at the first one that cannot. ensureLoaded tries each class in turn with
 * Class.forName. It sets the static CHECK flag only after all five lookups pass, so later calls
 * return at once. A failed run leaves the flag false, so the next call repeats every lookup.
 */
package unnamed;

public final class ClassLoadGuard {

    private static boolean CHECK = false;

    /**
     * The constructor always throws, so no instance can be created, not even through reflection.
     */
    private ClassLoadGuard() {
        throw new RuntimeException(ClassLoadGuard.class.getSimpleName() + StringDecoder.decode(""));
    }

    /**
     * Throws if any of the required classes cannot be loaded.
     */
    public static void ensureLoaded() {
        if (CHECK) {
            return;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        CHECK = true;
    }
}
