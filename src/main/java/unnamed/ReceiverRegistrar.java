package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/** Registers the receiver of app installs and removals for the app-offer page ({@link JsActionHandler}). */
public final class ReceiverRegistrar {

    /** Told the package name of an app installed ({@link #onAction}) or removed ({@link #onDataAction}). */
    public interface ReceiverCallback {
        void onAction(String packageName);

        void onDataAction(String packageName);
    }

    private ReceiverRegistrar() {
    }

    /** Registers and returns the receiver (null without a context); the caller unregisters it. */
    public static BroadcastReceiver register(Context context, ReceiverCallback callback) {
        if (context == null) {
            return null;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                String packageName = data != null ? data.getSchemeSpecificPart() : null;
                if (packageName == null) {
                    return;
                }
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    callback.onAction(packageName);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    callback.onDataAction(packageName);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        return receiver;
    }
}
