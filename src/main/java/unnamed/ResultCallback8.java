/*
 * Callback interface receiving a success flag and two lists of strings.
 */
package unnamed;

import java.util.List;

public interface ResultCallback8 {

    void onResult(boolean isSuccess, List<String> exists, List<String> notExists);
}
