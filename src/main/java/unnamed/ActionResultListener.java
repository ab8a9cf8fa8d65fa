/*
 * Receives an activity, a result action string and an auth callback together.
 */
package unnamed;

import android.app.Activity;

/**
 * 行为结果回调
 */
public interface ActionResultListener {

    void onResult(Activity activity, String activityResultAction, AuthCallback callback);
}
