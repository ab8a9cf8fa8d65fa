/*
 * Two int mode constants, 0 and 1.
 */
package unnamed;

public class ModeConstants {
    public static final int MODE_1;

    public static final int MODE_0 = 0;

    static {
        // Because MODE_1 is assigned in the static block, it is not a constant expression.
        MODE_1 = 1;
    }
}
