/*
 * Starts or stops crash reporting according to one boolean in the default SharedPreferences. init
 * creates an instance that is kept in a static field. That instance registers itself as a change
 * listener and reads the setting. It then either configures and starts the CrashReporter singleton
 * or only logs. Configuration sets the report URI, the NOTIFICATION interaction mode and a Bundle
 * of icon and string resource ids, calls init with the application context, and calls start last.
 * Later changes to that one key start the reporter again or stop it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Public keys, decoded once at class load; crashReportKey serves as the log tag, and the next
     * seven keys name the entries of the notification Bundle.
     */
    public static final String crashReportKey = StringDecoder.decode("");
    public static final String errorIconKey = StringDecoder.decode("");
    public static final String tickerTextKey = StringDecoder.decode("");
    public static final String notificationTitleKey = StringDecoder.decode("");
    public static final String notificationTextKey = StringDecoder.decode("");
    public static final String infoIconKey = StringDecoder.decode("");
    public static final String dialogTitleKey = StringDecoder.decode("");
    public static final String dialogTextKey = StringDecoder.decode("");
    public static final String reportUrlKey = StringDecoder.decode("");
    public static final String logTagKey = StringDecoder.decode("");
    public static final String appTagKey = StringDecoder.decode("");
    /**
     * Key of the on/off setting; when no value is stored, it reads as enabled.
     */
    private static final String enabledPrefKey = StringDecoder.decode("");
    // SharedPreferences keeps its listeners weakly: the instance stays here so that it hears the setting change
    private static CrashReportInitializer reportInitializer = null;
    private Context context = null;
    public SharedPreferences preferences = null;

    /**
     * The URI, mode and notification config are set before init, and start comes last; init
     * receives the application context rather than the context passed in.
     */
    private void startCrashReporting() {
        DebugLog.log(crashReportKey,
                StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.setReportUri(getReportUri());
        crashReporter.setInteractionMode(getInteractionMode());
        crashReporter.setNotificationConfig(buildNotificationConfig());
        crashReporter.init(this.context.getApplicationContext());
        crashReporter.start();
    }

    /**
     * This is the only entry point. The listener is registered only through this call, so
     * preference changes are heard only after it runs.
     */
    public static void init(Context context) {
        reportInitializer = new CrashReportInitializer();
        reportInitializer.setupWithContext(context);
    }

    private void setupWithContext(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The listener is registered before the setting is read, so any change made after this
        // point reaches onSharedPreferenceChanged.
        this.preferences.registerOnSharedPreferenceChangeListener(this);

        boolean isCrashReportingEnabled = false;
        // If the stored value cannot be read as a boolean, getBoolean throws and the setting
        // counts as off; a missing value counts as on.
        try {
            isCrashReportingEnabled = this.preferences.getBoolean(enabledPrefKey, true);
        } catch (Exception ignored) {

        }
        if (isCrashReportingEnabled) {
            startCrashReporting();
        } else {
            DebugLog.log(crashReportKey,
                    StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        }
    }

    public Bundle buildNotificationConfig() {
        Bundle bundle = new Bundle();
        // Each entry pairs a key with a resource id: icons come from the platform's drawables and
        // texts from the app's string resources.
        bundle.putInt(errorIconKey, android.R.drawable.stat_notify_error);
        bundle.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
        bundle.putInt(notificationTitleKey, R.string.crash_notif_title);
        bundle.putInt(notificationTextKey, R.string.crash_notif_text);

        bundle.putInt(infoIconKey, android.R.drawable.ic_dialog_info);
        bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
        bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
        return bundle;
    }

    public String getReportPath() {
        return StringDecoder.decode("");
    }

    public Uri getReportUri() {
        // The URI places getReportPath between two decoded parts, so overriding getReportPath
        // changes only the middle of the URI.
        return Uri.parse(StringDecoder.decode("") + getReportPath() + StringDecoder.decode(""));
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the on/off key is acted on; other keys are ignored. Turning the setting on calls
        // startCrashReporting again, so the reporter is configured anew each time.
        if (enabledPrefKey.equals(key)) {
            Boolean isCrashReportingEnabled = false;
            try {
                isCrashReportingEnabled = this.preferences.getBoolean(enabledPrefKey, true);
            } catch (Exception ignored) {

            }
            if (isCrashReportingEnabled) {
                startCrashReporting();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }
}
