package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer on the main thread that can be paused and resumed (the next run then comes a full period later).
 */
public class UsageTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long period;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (paused || task == null) {
                return;
            }
            task.run();
            handler.postDelayed(this, period);
        }
    };

    public void schedule(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.period = period;
        paused = false;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, initialDelay);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!paused || task == null) {
            return;
        }
        paused = false;
        handler.postDelayed(tick, period);
    }
}
