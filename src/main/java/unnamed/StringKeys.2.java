package unnamed;

public interface StringKeys {
    String KEY_01 = StringDecoder.decode("");
    String KEY_02 = StringDecoder.decode("");
    String KEY_03 = StringDecoder.decode("");
    String KEY_04 = StringDecoder.decode("");
    String KEY_05 = StringDecoder.decode("");
    String KEY_06 = StringDecoder.decode("");
    String KEY_07 = StringDecoder.decode("");
    String KEY_08 = StringDecoder.decode("");
    String KEY_09 = StringDecoder.decode("");
    String KEY_10 = StringDecoder.decode("");
    String KEY_11 = StringDecoder.decode("");
    String KEY_12 = StringDecoder.decode("");
    String KEY_13 = StringDecoder.decode("");
    String KEY_14 = StringDecoder.decode("");
    String KEY_15 = StringDecoder.decode("");
    String KEY_16 = StringDecoder.decode("");
    String KEY_17 = StringDecoder.decode("");
    String KEY_18 = StringDecoder.decode("");
    String KEY_19 = StringDecoder.decode("");
    String KEY_20 = StringDecoder.decode("");

    interface Codes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    interface Group2 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");
        String KEY_05 = StringDecoder.decode("");
        String KEY_06 = StringDecoder.decode("");
        String KEY_07 = StringDecoder.decode("");
        String KEY_08 = StringDecoder.decode("");
        String KEY_09 = StringDecoder.decode("");
        String KEY_10 = StringDecoder.decode("");
        String KEY_11 = StringDecoder.decode("");
        String KEY_12 = StringDecoder.decode("");
        String KEY_13 = StringDecoder.decode("");
        String KEY_14 = StringDecoder.decode("");
    }

    interface Group3 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");
        String KEY_05 = StringDecoder.decode("");
        String KEY_06 = StringDecoder.decode("");
        String KEY_07 = StringDecoder.decode("");
        String KEY_08 = StringDecoder.decode("");
        String KEY_09 = StringDecoder.decode("");
        String KEY_10 = StringDecoder.decode("");
        String KEY_11 = StringDecoder.decode("");
        String KEY_12 = StringDecoder.decode("");
        String KEY_13 = StringDecoder.decode("");
        String KEY_14 = StringDecoder.decode("");
        String KEY_15 = StringDecoder.decode("");
        String KEY_16 = StringDecoder.decode("");
    }

    interface Group4 {
        String KEY_01 = StringDecoder.decode("");
        String KEY_02 = StringDecoder.decode("");
        String KEY_03 = StringDecoder.decode("");
        String KEY_04 = StringDecoder.decode("");
    }
}
