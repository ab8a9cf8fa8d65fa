package unnamed;

import java.util.List;

/** Told the whole list of download tasks whenever {@link DownloadTaskManager}'s task list changes. */
public interface ListChangeListener {
    void onListChanged(List<AppInfo> tasks);
}
