/*
 * Holds seven string constants, four at the top level and three in a nested interface, each made
 * by StringDecoder.decode. The decode runs when the interface holding the constant is first
 * initialized, and the nested interface initializes on its own first use.
 */
package unnamed;

/**
 * Interface for storing string constants
 */
public interface StringConstants2 {

    String FIRST_KEY = StringDecoder.decode("");
    String SECOND_KEY = StringDecoder.decode("");
    String THIRD_KEY = StringDecoder.decode("");
    String FOURTH_KEY = StringDecoder.decode("");

    /**
     * Additional string constants
     */
    interface NestedStringConstants {
        String INNER_FIRST_KEY = StringDecoder.decode("");
        String INNER_SECOND_KEY = StringDecoder.decode("");
        String INNER_THIRD_KEY = StringDecoder.decode("");
    }
}
