/*
 * Two string constants whose values are decoded once, when the interface is initialized.
 */
package unnamed;

public interface PathConstants2 {

    String PRIMARY_VALUE = StringDecoder.decode("HA==");

    String SECONDARY_VALUE = StringDecoder.decode("Hw==");
}
