package unnamed;

public interface StringKeys {
    public interface Keys {
        String primaryKey = StringDecoder.decode("");
        String secondaryKey = StringDecoder.decode("");
        String tertiaryKey = StringDecoder.decode("");
    }
}
