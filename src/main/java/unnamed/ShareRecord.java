/*
 * Plain record of five strings; Lombok @Data generates accessors, equals and hashCode, while
 * toString is overridden to join the fields between decoded labels.
 */
package unnamed;

@lombok.Data
public class ShareRecord {
    private String key;
    private String value;
    private String type;
    private String source;
    private String target;

    @Override
    public String toString() {
        return StringDecoder.decode("") + getKey() + StringDecoder.decode("")
                + getValue() + StringDecoder.decode("") + getType() + StringDecoder.decode("") + getSource()
                + StringDecoder.decode("") + getTarget() + StringDecoder.decode("");
    }
}
