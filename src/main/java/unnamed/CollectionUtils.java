/*
 * Wraps an array in a fixed-size list backed by that array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class CollectionUtils {
    public static <T> List<T> asList(T array[]) {
        return Arrays.asList(array);
    }
}
