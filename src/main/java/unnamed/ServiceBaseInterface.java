/*
 * Interface adding no members of its own to SimpleType.
 */
package unnamed;

public interface ServiceBaseInterface extends SimpleType {

}
