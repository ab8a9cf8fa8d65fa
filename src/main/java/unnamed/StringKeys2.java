/*
 * Holds four string constants, each decoded once when the nested interface is initialized.
 */
package unnamed;

public interface StringKeys2 {
    interface Keys {
        String firstKey = StringDecoder.decode("");

        String secondKey = StringDecoder.decode("");

        String thirdKey = StringDecoder.decode("");

        String fourthKey = StringDecoder.decode("");
    }
}
