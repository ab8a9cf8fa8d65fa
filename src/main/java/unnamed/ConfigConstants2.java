/*
 * Holds one string constant in Keys, computed by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface ConfigConstants2 {
    public interface Keys {
        String defaultValue = StringDecoder.decode("");
    }
}
