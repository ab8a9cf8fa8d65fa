/*
 * Concrete subclass that adds nothing to what AbstractHelper provides.
 */
package unnamed;

public class DefaultHelper extends AbstractHelper {
}
