/*
 * Immutable pairing of a name with a timestamp, both set once in the constructor and only read
 * afterwards.
 */
package unnamed;

public class KeyTimestamp {
    private long timestamp;
    private String name;

    public KeyTimestamp(String name, long timestamp) {
        super();
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }
}
