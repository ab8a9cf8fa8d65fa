/*
 * Adds no members of its own; it only exposes IAdLoaderExtension under another type name.
 */
package unnamed;

public interface DelegateContract extends IAdLoaderExtension {
}
