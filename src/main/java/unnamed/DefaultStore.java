/*
 * AbstractHelper subclass that adds nothing of its own.
 */
package unnamed;

public class DefaultStore extends AbstractHelper {
}
