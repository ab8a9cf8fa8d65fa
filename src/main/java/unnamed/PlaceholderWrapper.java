/*
 * Final subclass of AbstractProxy that adds no members of its own.
 */
package unnamed;

public final class PlaceholderWrapper extends AbstractProxy {
}
