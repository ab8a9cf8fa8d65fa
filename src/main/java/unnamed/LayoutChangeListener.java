/*
 * Callback that gets a new left/top position and whether each axis was clamped.
 */
package unnamed;

public interface LayoutChangeListener {
    void onLayoutChanged(int left, int top, boolean clampedX, boolean clampedY);
}
