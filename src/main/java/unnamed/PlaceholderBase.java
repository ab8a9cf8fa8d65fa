/*
 * Empty subclass that adds nothing to AbstractHelper.
 */
package unnamed;

public class PlaceholderBase extends AbstractHelper {
}
