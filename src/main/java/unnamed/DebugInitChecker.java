/*
 * Runs a fixed pair of debug-time child nodes and then writes the entries held in its inherited
 * lists to the debug log. It is the root of a small tree: it is built with null and hands itself
 * to each child's constructor. When init runs it applies its guards once, initialises the children
 * in list order and only then logs, so the log reflects whatever the children left in those lists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DebugInitChecker extends ConfigNode {

    /**
     * Fixed at construction; the order here is the order the children are initialised in.
     */
    private final List<ConfigNode> subProviders = new ArrayList<ConfigNode>();


    /**
     * Root node, so it is built with null; each child receives this instance instead.
     */
    private DebugInitChecker() {
        super(null);
        subProviders.add(new AdVersionChecker(this));
        subProviders.add(new LockScreenSetup(this));
    }

    public static DebugInitChecker create() {
        return new DebugInitChecker();
    }

    @Override
    public void init(Context context) {
        // Three guards must all pass: debug mode, SDK fully initialised or only pre-initialised,
        // and main process; otherwise no child runs and nothing is logged.
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        if (!SceneAdSdk.hasSdkInit() && !SceneAdSdk.isOnlyPreInit()) {
            return;
        }
        if (!SceneAdSdk.isMainProcess(context)) {
            return;
        }

        for (ConfigNode subProvider : subProviders) {
            subProvider.init(context);
        }
        logAllTasks();
    }


    @Override
    public boolean isEnabled(Context context) {
        for (ConfigNode subProvider : subProviders) {
            if (subProvider.isEnabled(context)) return true;
        }
        return false;
    }

    public List<ReportEntry> getPendingTasks() {
        return urgentItems;
    }
    public List<ReportEntry> getSyncTasks() {
        return extraItems;
    }
    public List<ReportEntry> getDelayedTasks() {
        return normalItems;
    }

    /**
     * Logs normalItems, then the extraItems whose code is Integer.MIN_VALUE, then the remaining
     * extraItems, each under a decoded header; entries with an empty title log only their
     * description.
     */
    public void logAllTasks() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ReportEntry task : normalItems) {
            if (TextUtils.isEmpty(task.title)) {
                LogUtils.logd(StringDecoder.decode(""), task.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), task.title + StringDecoder.decode("") + task.description);
            }
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ReportEntry task : extraItems) {
            if (task.code != Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(task.title)) {
                LogUtils.logd(StringDecoder.decode(""), task.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), task.title + StringDecoder.decode("") + task.description);
            }

        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ReportEntry task : extraItems) {
            if (task.code == Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(task.title)) {
                LogUtils.logd(StringDecoder.decode(""), task.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), task.title + StringDecoder.decode("") + task.description);
            }
        }
    }

    @Override
    public String getTag() {
        return null;
    }
}
