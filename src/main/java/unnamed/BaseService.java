package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download engine's event pool: listeners registered under an event name receive each {@link BaseTask} event
 * published under that name.
 */
public class BaseService {

    private final Map<String, List<IDownloadListener>> listeners = new HashMap<>();

    public synchronized boolean register(String eventName, IDownloadListener listener) {
        List<IDownloadListener> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        if (list.contains(listener)) {
            return false;
        }
        return list.add(listener);
    }

    public synchronized boolean unregister(String eventName, IDownloadListener listener) {
        List<IDownloadListener> list = listeners.get(eventName);
        return list != null && list.remove(listener);
    }

    public boolean publish(BaseTask event) {
        List<IDownloadListener> list;
        synchronized (this) {
            List<IDownloadListener> registered = listeners.get(event.getName());
            if (registered == null) {
                return false;
            }
            list = new ArrayList<>(registered);
        }
        for (IDownloadListener listener : list) {
            if (listener.accept(event)) {
                break;
            }
        }
        if (event.action != null) {
            event.action.run();
        }
        return true;
    }
}
