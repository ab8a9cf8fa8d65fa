package unnamed;

import android.content.Intent;

/**
 * A presenter that follows its screen's life: resumed, paused, destroyed, and the results the screen gets back.
 */
public interface LifecyclePresenter {
    void resume();

    void pause();

    void destroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
