/*
 * Carries an IBinder inside an Intent by storing it through BundleCompat in a Bundle, which goes
 * into the intent under the extra key EXTRA_KEY_BUNDLE.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentBinders {

    @Nullable
    public final static IBinder getBinder(@NotNull Intent intent, @NotNull String key) {
        Bundle bundle = intent.getBundleExtra("EXTRA_KEY_BUNDLE");
        if (bundle != null) {
            // Gives null when the bundle exists but holds no binder under key.
            return BundleCompat.getBinder(bundle, key);
        } else {
            return null;
        }
    }

    public final static void putBinder(@NotNull Intent intent, @NotNull String key, @NotNull IBinder binder) {
        // A new Bundle replaces any earlier one, so a second putBinder on the same intent drops
        // the first binder, even one stored under another key.
        Bundle bundle = new Bundle();
        BundleCompat.putBinder(bundle, key, binder);
        intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
    }
}
