package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** The OkHttp event listeners of the SDK's encrypted requests: a failed call is logged. */
public final class ListenerFactoryProvider {

    private static final EventListener.Factory FACTORY = call -> new EventListener() {
        @Override
        public void callFailed(Call call, IOException ioe) {
            LogUtils.logw("HttpEvent", call.request().url() + " failed: " + ioe.getMessage());
        }
    };

    private ListenerFactoryProvider() {
    }

    public static EventListener.Factory get() {
        return FACTORY;
    }
}
