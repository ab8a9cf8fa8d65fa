/*
 * Guide task that passes only when the paged list state is both cached and empty, logging which
 * check failed otherwise. Detaching calls onStart.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class RequestValidator extends AbstractGuideTask {

    public RequestValidator(@NonNull InsideGuideController controller) {
        super(controller);
    }

    @Override
    public boolean isValid(PagedListState state) {
        // An uncached state fails first, whatever its emptiness.
        if (!state.isCached()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            return false;
        } else if (!state.isEmpty()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    @Override
    public void detach() {
        onStart();
    }

    @Override
    public String getTaskName() {
        return StringDecoder.decode("");
    }
}
