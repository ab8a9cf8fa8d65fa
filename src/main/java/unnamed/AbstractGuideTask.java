package unnamed;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * One check of the in-app guide (see {@link InsideGuideManager}): it belongs to the guide's {@link InsideGuideController},
 * says whether the guide's config state lets the guide go on ({@link #isValid(PagedListState)}), and starts again
 * ({@link #onStart()}) where a task chooses to when it is detached.
 */
public abstract class AbstractGuideTask {

    protected static final String LOG_TAG = InsideGuideService.TAG;

    protected final InsideGuideController controller;

    protected AbstractGuideTask(@NonNull InsideGuideController controller) {
        this.controller = controller;
    }

    /** Whether the guide's config state lets this task's guide step go on. */
    public abstract boolean isValid(PagedListState state);

    /** The name the task is logged under. */
    public abstract String getTaskName();

    /** Called when the task is taken off its controller. */
    public void detach() {
    }

    /** Called when the task (re)starts. */
    protected void onStart() {
        LogUtils.logd(LOG_TAG, getTaskName());
    }
}
