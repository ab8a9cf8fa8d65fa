package unnamed;

import java.util.Arrays;
import java.util.List;

public class CollectionUtils2 {
    public static <T> List<T> asList(T array[]) {
        return Arrays.asList(array);
    }
}
