/*
 * Checks the embedded version info of each CheckAdType ad plugin, which readConstants reads using
 * the type's file name. init adds a notice with the version for each plugin it finds and a warning
 * for each one it cannot read. It then adds one coded entry: code 100 when nothing is missing, or
 * -1 with a comma-separated list of the missing names. isEnabled returns true at the first
 * readable plugin whose versionCode is below the type's minimum. Before returning, it shows a long
 * toast and schedules a LaunchTask with the same text on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.debug.check.CheckAdType;
import com.obraren.sceneadsdk.debug.check.VersionAccessError;

import java.util.Arrays;
import java.util.List;

public class AdVersionChecker extends ConfigNode {

    /**
     * Arrays.asList over values() gives a fixed-size list in enum declaration order, so init and
     * isEnabled visit the types in the same order.
     */
    private final List<CheckAdType> checkTypes = Arrays.asList(CheckAdType.values());

    public AdVersionChecker(ConfigNode parent) {
        super(parent);
    }

    /**
     * Never returns normally; the VersionAccessError is always thrown.
     */
    public static void throwVersionAccessError(String tips) {
        throw new VersionAccessError(tips);
    }

    @Override
    public void init(Context context) {

        StringBuilder lostPlugins = new StringBuilder();
        for (CheckAdType type : checkTypes) {
            AdSourceVersions.PluginFileInfo info = readConstants(type.getFileName());
            String fileName = type.getName() + StringDecoder.decode("");
            if (info == null) {
                // Every missing entry ends with a comma, and the last comma is cut off when the
                // coded entry is added.
                lostPlugins.append(StringDecoder.decode("")).append(fileName).append(',');
                addWarning(fileName);
                continue;
            }

            addNotice(fileName, info.getVersionName());
        }

        if (TextUtils.isEmpty(lostPlugins)) {
            addCodedEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // Example: with plugins A and B missing, the builder ends "A,…B," and the substring
            // removes only the final comma.
            addCodedEntry(StringDecoder.decode(""), -1, lostPlugins.substring(0, lostPlugins.length() - 1));
        }

    }

    @Override
    public boolean isEnabled(Context context) {
        for (CheckAdType checkType : checkTypes) {
            // 读取记录广告插件内嵌信息
            AdSourceVersions.PluginFileInfo info = readConstants(checkType.getFileName());
            // Unreadable plugins are skipped, and the loop stops at the first outdated one, so
            // later types are not checked.
            if (info != null) {
                if (info.versionCode < checkType.getMinVersionCode()) {
                    String tips = StringDecoder.decode("") + checkType.getName() + StringDecoder.decode("") + checkType.getVersion();
                    // Android queues toasts, so these ten long toasts show one after another and
                    // keep the message on screen for about ten long durations.
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
                    // 10 * 1000 ms is ten seconds; LaunchTask gets the same tips text that the
                    // toasts show.
                    ThreadUtils.runInUIThreadDelayed(new LaunchTask(tips), 10 * 1000);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getTag() {
        return null;
    }
}
