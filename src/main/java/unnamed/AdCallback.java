/*
 * Adds no members of its own to BaseCallback, only a distinct type.
 */
package unnamed;

public interface AdCallback extends BaseCallback {
}
