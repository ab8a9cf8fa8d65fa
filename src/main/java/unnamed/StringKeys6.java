/*
 * Three string constants decoded once, when the interface is initialized.
 */
package unnamed;

public interface StringKeys6 {
    String FIRST_KEY = StringDecoder.decode("");

    String SECOND_KEY = StringDecoder.decode("");

    String THIRD_KEY = StringDecoder.decode("");
}
