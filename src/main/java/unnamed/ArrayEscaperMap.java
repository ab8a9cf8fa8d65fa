package unnamed;

import java.util.Collections;
import java.util.Map;

/** Replacement strings of an escaper as an array indexed by character, for {@link ArrayCharEscaper}. */
public final class ArrayEscaperMap {
    private static final char[][] EMPTY = new char[0][0];

    private final char[][] replacementArray;

    private ArrayEscaperMap(char[][] replacementArray) {
        this.replacementArray = replacementArray;
    }

    public static ArrayEscaperMap create(Map<Character, String> replacements) {
        if (replacements.isEmpty()) {
            return new ArrayEscaperMap(EMPTY);
        }
        char max = Collections.max(replacements.keySet());
        char[][] array = new char[max + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            array[entry.getKey()] = entry.getValue().toCharArray();
        }
        return new ArrayEscaperMap(array);
    }

    char[][] replacementArray() {
        return replacementArray;
    }
}
