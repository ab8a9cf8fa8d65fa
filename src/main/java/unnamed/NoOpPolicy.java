/*
 * ActionHandler that handles no script: handle always returns false.
 */
package unnamed;

import android.content.Context;

public class NoOpPolicy extends ActionHandler {
    @Override
    public boolean handle(Context context, String script) {
        return false;
    }
}
