/*
 * One mutable static int shared by all callers, starting at zero.
 */
package unnamed;

public class PositionHolder {
    public static int position;
}
