/*
 * Final AbstractTaskStore subclass with no members, so everything comes from its parent.
 */
package unnamed;

public final class DefaultTaskStore extends AbstractTaskStore {
}
