/*
 * Static access to the application Context from AppContext, plus two fixed flags: isEnabled always
 * returns true and isDisabled always returns false.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context getApplicationContext() {
        return AppContext.get();
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }
}
