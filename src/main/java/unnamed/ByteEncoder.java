package unnamed;

/**
 * Light obfuscation of data the web page hands the app to keep (saveDateForCompress): each byte XOR the key.
 * Applying it twice with the same key gives the data back.
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static byte[] encode(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }
}
