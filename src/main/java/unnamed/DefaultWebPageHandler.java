/*
 * Declares a final subclass of CharEquality that adds no members.
 */
package unnamed;

public final class DefaultWebPageHandler extends CharEquality {
}
