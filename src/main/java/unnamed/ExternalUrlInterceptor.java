/*
 * Action handler whose handle method declines every action by returning false.
 */
package unnamed;

import android.content.Context;

public class ExternalUrlInterceptor extends ActionHandler {
    @Override
    public boolean handle(Context context, String action) {
        return false;
    }
}
