package unnamed;

import android.util.Log;

/**
 * The ad-side companion of the static ("reset") wallpaper: ResetWallpaperService runs it only while ads are on. What
 * it showed came from the ad SDK, which this build does not have; it keeps its running / paused state and logs it.
 */
public class WallpaperSlideshow {
    private static final String TAG = "WallpaperSlideshow";

    private boolean running;
    private boolean paused;

    public void start() {
        running = true;
        paused = false;
        Log.d(TAG, "start");
    }

    public void pause() {
        if (running) {
            paused = true;
            Log.d(TAG, "pause");
        }
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            Log.d(TAG, "resume");
        }
    }

    public void stop() {
        running = false;
        paused = false;
        Log.d(TAG, "stop");
    }
}
