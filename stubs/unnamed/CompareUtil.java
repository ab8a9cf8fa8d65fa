// Stand-in for MobTech MobTools' null-safe equality check (renamed into unnamed; com.mob is not served).
package unnamed;

public final class CompareUtil {
    private CompareUtil() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
