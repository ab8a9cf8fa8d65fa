/*
 * Receives a vertical offset to apply to a view.
 */
package unnamed;

public interface ViewOffsetCallback {

    void setViewOffsetY(int offset);

}
