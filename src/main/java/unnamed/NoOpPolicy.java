package unnamed;

import android.content.Context;

public class NoOpPolicy extends ActionHandler {
    @Override
    public boolean shouldIgnore(Context context, String script) {
        return false;
    }
}
