package unnamed;

import android.content.Context;

public class DefaultAdChecker extends ActionHandler {

    @Override
    public boolean isSupported(Context context, String action) {
        return false;
    }
}
