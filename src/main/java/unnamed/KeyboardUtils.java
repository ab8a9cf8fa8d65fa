package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard for the activity's window.
     * @param activity The activity hosting the keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Hides soft input
     * @param context Context of application
     * @param view    The current focused view
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides soft input if it is active
     * @param context Context of application
     * @param view    the current focused view
     */
    public static void hideSoftInputIfActive(Context context, View view) {
        if (isSoftInputActive(context)) hideSoftInput(context, view);
    }

    /**
     * Checks if the input method is active
     * @param context Context of application
     * @return true if the input method manager exists and is active
     */
    public static boolean isSoftInputActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        return imm != null && imm.isActive();
    }

    /**
     * Explicitly request that the current input method's soft input area be
     * shown to the user, if needed.
     * @param context Context of application
     * @param view    The current focused view
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        imm.showSoftInput(view, 0);
    }
}
