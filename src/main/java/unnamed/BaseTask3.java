package unnamed;

/**
 * Parent class named by a first-commit empty subclass; the first commit has no members for it.
 */
public abstract class BaseTask3 {
}
