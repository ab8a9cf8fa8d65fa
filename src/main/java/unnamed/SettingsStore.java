/*
 * Keeps one string value in the properties file at CacheDirs.settingsFilePath, behind a
 * debug-build permission check. The singleton loads the file once. saveValue creates the folder
 * and file if needed, rewrites the file through storeProperty, then replaces the singleton so the
 * next getInstance() reads the new value.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SettingsStore {
    private static volatile SettingsStore instance;
    private static final String storageKey = StringDecoder.decode("");
    private Properties properties = new Properties();

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    private SettingsStore() {
        // A missing or unreadable file is only printed, which leaves properties empty so
        // getStoredValue returns the empty default.
        try (FileInputStream inputStream = new FileInputStream(CacheDirs.settingsFilePath)) {
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveProperty(String key, String value) {
        storeProperty(CacheDirs.settingsFilePath, key, value);
    }

    public static void storeProperty(String filePath, String key, String value) {
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The file is loaded before the FileOutputStream opens, because opening that stream
            // truncates the file; the reverse order would drop every other key. A missing file
            // throws here and nothing is written, which is why saveValue creates it first.
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            properties.store(outputStream, StringDecoder.decode("").concat(String.valueOf(key)) + StringDecoder.decode(""));
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(filePath)) + StringDecoder.decode("") + key + StringDecoder.decode(""));
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public String getStoredValue() {
        // Returns an empty string when the debug flag is on and the permission is not granted,
        // even if a value is stored.
        return (this.properties != null) ? ((DebuggableBuild.isEnabled() && !PermissionUtils.isGranted(StringDecoder.decode(""))) ? ""
                : this.properties.getProperty(storageKey, "")) : "";
    }

    public void saveValue(String paramString) {
        if (DebuggableBuild.isEnabled() && !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }
        File settingsDir = new File(CacheDirs.settingsDirPath);
        if (!settingsDir.exists()) {
            // mkdir creates only the last folder, so the parent directory must already exist.
            settingsDir.mkdir();
        }
        File settingsFile = new File(CacheDirs.settingsFilePath);
        if (!settingsFile.exists()) {
            try {
                settingsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SettingsStore.saveProperty(SettingsStore.storageKey, paramString);
        // Only later getInstance() calls see the reloaded store; a reference taken earlier keeps
        // the old properties.
        instance = new SettingsStore();
    }
}
