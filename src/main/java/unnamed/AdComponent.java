/*
 * Marker interface adding no members to the interface it extends.
 */
package unnamed;

public interface AdComponent extends o73 {
}
