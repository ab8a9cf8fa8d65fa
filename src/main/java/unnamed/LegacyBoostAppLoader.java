package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.Map;

/** The boost list before Android 7: the running processes of user apps, with their memory. */
public class LegacyBoostAppLoader extends NougatBoostAppLoader {

    public LegacyBoostAppLoader(Context context) {
        super(context);
    }

    @Override
    public ArrayList<BoostAppInfo> getBoostApps(int appNumber, AppListCallback callback) {
        PackageManager pm = context.getPackageManager();
        ArrayList<BoostAppInfo> apps = new ArrayList<>();
        for (Map.Entry<String, Long> process : runningMemory().entrySet()) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(process.getKey(), 0);
                BoostAppInfo boost = toBoostApp(pm, app, process.getValue());
                if (isCleanable(boost)) {
                    apps.add(boost);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return deliver(apps, appNumber, callback);
    }
}
