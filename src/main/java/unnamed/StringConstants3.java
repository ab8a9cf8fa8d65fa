/*
 * Constants whose values are all produced at class initialization by StringDecoder.decode, with
 * two of them grouped under a nested Labels interface.
 */
package unnamed;

public interface StringConstants3 {
    public static final String ROOT = StringDecoder.decode("");

    public interface Labels {
        public static final String FIRST = StringDecoder.decode("");
        public static final String SECOND = StringDecoder.decode("");
    }
}
