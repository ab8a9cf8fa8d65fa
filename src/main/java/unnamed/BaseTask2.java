/*
 * Concrete AbstractHelper subclass that adds no members, so its behavior is all inherited.
 */
package unnamed;

public class BaseTask2 extends AbstractHelper {
}
