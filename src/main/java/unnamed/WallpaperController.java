package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Keeps the live wallpaper's copy of the user's wallpaper up to date: while running and not paused it reads the
 * wallpaper again each time the system says it changed.
 */
public class WallpaperController {
    private static final String TAG = "WallpaperController";

    private final Context context;
    private boolean started;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            WallpaperHelper.getInstance().onResume(context);
        }
    };

    public WallpaperController() {
        context = AppHolder.getContext();
    }

    public void start() {
        started = true;
        listen(true);
    }

    public void resume() {
        if (started) {
            WallpaperHelper.getInstance().onResume(context);
            listen(true);
        }
    }

    public void pause() {
        listen(false);
    }

    public void release() {
        started = false;
        listen(false);
    }

    @SuppressWarnings("deprecation")
    private void listen(boolean on) {
        if (on == listening) {
            return;
        }
        try {
            if (on) {
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
            } else {
                context.unregisterReceiver(receiver);
            }
            listening = on;
        } catch (RuntimeException e) {
            Log.w(TAG, "wallpaper change receiver", e);
        }
    }
}
