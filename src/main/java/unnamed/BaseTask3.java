package unnamed;

/**
 * Parent class of an empty subclass; none of its members is called.
 */
public abstract class BaseTask3 {
}
