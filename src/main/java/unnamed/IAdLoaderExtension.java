/*
 * Declares no members of its own, only extending IAdExtension under this name.
 */
package unnamed;

public interface IAdLoaderExtension extends IAdExtension {}
