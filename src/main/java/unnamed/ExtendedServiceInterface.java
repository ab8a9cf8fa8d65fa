/*
 * Adds no members of its own; it only extends ServiceBaseInterface.
 */
package unnamed;

public interface ExtendedServiceInterface extends ServiceBaseInterface {
}
