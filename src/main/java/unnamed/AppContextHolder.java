package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context getApplicationContext() {
        return ApplicationHolder.applicationContext;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }
}
