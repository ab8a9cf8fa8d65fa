package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Folders on shared storage that outlive a reinstall: the settings file and saved images.
 */
public final class CacheDirs {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String settingsDirPath = ROOT + File.separator + ".cleaner";
    public static final String settingsFilePath = settingsDirPath + File.separator + "settings.properties";
    public static final String IMAGE_DIR = ROOT + File.separator + Environment.DIRECTORY_PICTURES + File.separator
            + "cleaner" + File.separator;

    private CacheDirs() {
    }
}
