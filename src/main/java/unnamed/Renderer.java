/*
 * A one-method contract: render receives a single int argument named resId.
 */
package unnamed;

public interface Renderer {
    void render(int resId);
}
