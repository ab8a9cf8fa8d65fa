/*
 * An action handler that never claims an action, because handle always returns false.
 */
package unnamed;

import android.content.Context;

public class DefaultAdChecker extends ActionHandler {

    @Override
    public boolean handle(Context context, String action) {
        return false;
    }
}
