package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared pieces of the ad networks' stand-ins: main-thread posting, the grey "Ad" placeholder view, the dialog an
 * interstitial shows in.
 */
public final class AdStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** The plain placeholder view: "Ad", centred, black on a solid light-grey ground. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Shows the placeholder in a dialog: a click on it is reported, closing the dialog is reported. */
    public static Dialog showDialog(Context context, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        TextView view = placeholder(context);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
