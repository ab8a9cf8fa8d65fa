/*
 * Groups seventeen string constants and a static get method, all of whose values come from
 * StringDecoder.decode.
 */
package unnamed;

public interface StringTable {
    /**
     * Interface fields are implicitly public static final. Because these values come from a method
     * call rather than literals, they are not compile-time constants and are filled in once, when
     * the interface is initialized on first use.
     */
    String textKey1 = StringDecoder.decode("");
    String textKey2 = StringDecoder.decode("");
    String textKey3 = StringDecoder.decode("");
    String textKey4 = StringDecoder.decode("");
    String textKey5 = StringDecoder.decode("");
    String textKey6 = StringDecoder.decode("");
    String textKey7 = StringDecoder.decode("");
    String textKey8 = StringDecoder.decode("");
    String textKey9 = StringDecoder.decode("");
    String textKey10 = StringDecoder.decode("");
    String textKey11 = StringDecoder.decode("");
    String textKey12 = StringDecoder.decode("");
    String textKey13 = StringDecoder.decode("");
    String textKey14 = StringDecoder.decode("");
    String textKey15 = StringDecoder.decode("");
    String textKey16 = StringDecoder.decode("");
    String textKey17 = StringDecoder.decode("");

    /** The table's string at {@code index} (hidden like the rest). */
    static String get(int index) {
        return StringDecoder.decode("");
    }
}
