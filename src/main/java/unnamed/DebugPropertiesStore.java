/*
 * Lazily created singleton that keeps string settings in a properties file on external storage. It
 * is active only when SceneAdSdk reports debug mode and a permission check passes; otherwise reads
 * return the caller's default and writes do nothing. putString creates the directory and file if
 * they are missing, then writeProperty loads the whole file, sets one entry and rewrites it. Every
 * stored key gets SceneAdSdk.getPrdid() appended, so callers of getString and putString pass the
 * bare key.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 调试模式下读写外部存储中的配置文件
 */
public class DebugPropertiesStore {

    /**
     * Private, so the only instance comes from getInstance.
     */
    private DebugPropertiesStore() {
    }

    public interface StoreKeys {

        String KEY = StringDecoder.decode("");
    }

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DebugPropertiesStore instance;
    private static final String externalDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    private static final String propertiesFilePath = externalDir + File.separator + StringDecoder.decode("");

    public static DebugPropertiesStore getInstance() {
        if (instance == null) {
            synchronized (DebugPropertiesStore.class) {
                if (instance == null) {
                    instance = new DebugPropertiesStore();
                }
            }
        }
        return instance;
    }

    /**
     * Existing entries are loaded first so the rewrite keeps them. The output stream is opened
     * only after loading because opening it empties the file. IO errors are ignored silently.
     */
    private void writeProperty(String path, String key, String value) {
        if (!SceneAdSdk.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }
        Properties properties = new Properties();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(path);
            properties.load(fis);
            fos = new FileOutputStream(path);
            properties.setProperty(key, value);
            properties.store(fos, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Synchronized together with putString on the single instance, so a read does not interleave
     * with this store's own write. Any failure, including a missing file, yields defaultValue.
     */
    public synchronized String getString(String key, String defaultValue) {
        if (!SceneAdSdk.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(propertiesFilePath)) {
            properties.load(fis);
            return properties.getProperty(key + SceneAdSdk.getPrdid(), defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public synchronized void putString(String key, String value) {
        if (!SceneAdSdk.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }
        // mkdir creates only the last directory level, and its result is not checked.
        File destDir = new File(externalDir);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File file = new File(propertiesFilePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        writeProperty(propertiesFilePath, key + SceneAdSdk.getPrdid(), value);
    }
}
