/*
 * Two shared key strings, each decoded once when the interface is initialized.
 */
package unnamed;

public interface StringConstants {

    String primaryKey = StringDecoder.decode("");
    String secondaryKey = StringDecoder.decode("");
}
