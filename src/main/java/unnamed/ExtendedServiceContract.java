/*
 * Interface adding no members of its own to ExtendedServiceInterface.
 */
package unnamed;

public interface ExtendedServiceContract extends ExtendedServiceInterface {
}
