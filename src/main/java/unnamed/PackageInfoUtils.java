/*
 * Converts Android package data into the app's ApkInfo and PackageRecord models and maps records
 * to and from database rows. It reads an archive file's metadata through PackageManager and builds
 * a record from a PackageInfo. All column and key names come from StringDecoder, so
 * readPackageModelFromCursor and toContentValues must use matching names for a row to round-trip.
 * Every method returns null when its main input is null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

public class PackageInfoUtils {

    /**
     * Delegates to readApkInfo with the context's PackageManager; a null context yields null.
     */
    public static ApkInfo readApkInfoFromContext(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        return readApkInfo(context.getPackageManager(), filePath);
    }

    public static ApkInfo readApkInfo(PackageManager pm, String filePath) {
        // Rejects null or empty paths, and paths not ending in the decoded suffix, before touching
        // the file system.
        if (pm == null || filePath == null || TextUtils.isEmpty(filePath) || !filePath.endsWith(StringDecoder.decode(""))) {
            return null;
        }
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            return null;
        }

        // File facts are filled in before parsing, so a file that PackageManager cannot parse
        // still returns an ApkInfo with path, size and modification time but no package info or
        // app name.
        ApkInfo apkInfo = new ApkInfo();
        apkInfo.setFilePath(filePath);
        apkInfo.setFileSize(apkFile.length());
        apkInfo.setLastModified(apkFile.lastModified());

        // Flags 0 asks only for basic package fields, with no activities, permissions or
        // signatures.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, 0);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
                // Point the archive's application info at the file so its label can be loaded
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                final CharSequence appName = pm.getApplicationLabel(appInfo).toString();
                apkInfo.setAppName(appName != null ? appName.toString() : null);
            }
            apkInfo.setPackageInfo(packageInfo);
        }
        return apkInfo;
    }

    public static PackageRecord buildPackageModel(PackageManager pm, PackageInfo packageInfo) {
        if (pm == null || packageInfo == null) {
            return null;
        }

        PackageRecord model = new PackageRecord();
        final ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo != null) {
            final CharSequence label = pm.getApplicationLabel(appInfo).toString();
            model.setAppName(label != null ? label.toString() : null);
            // Both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP count as system. A null applicationInfo
            // leaves the name and system flag at the record's defaults.
            model.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        }

        model.setPackageInfo(packageInfo);
        return model;
    }

    public static PackageRecord readPackageModelFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        PackageRecord packageModel = new PackageRecord();
        // Each column is looked up by its decoded name. getColumnIndex gives -1 for a missing
        // column, so the cursor must contain every column read here.
        packageModel.setRecordId(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        packageModel.setAppName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
        // Flags are stored as integers, and only the value 1 reads as true; 0 or any other value
        // reads as false.
        packageModel.setChecked(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        packageModel.setSize(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        packageModel.setSystemApp(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        packageModel.setHidden(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        // The rebuilt PackageInfo holds only the five stored fields; applicationInfo and
        // everything else stay unset.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        packageModel.setPackageInfo(packageInfo);
        return packageModel;
    }

    public static ContentValues toContentValues(PackageRecord packageModel) {
        if (packageModel == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // Writes package fields and stores the checked and system flags as 1 or 0; record id and
        // size are not written here.
        values.put(StringDecoder.decode(""), packageModel.getPackageName());
        values.put(StringDecoder.decode(""), packageModel.getAppName());
        values.put(StringDecoder.decode(""), packageModel.getVersionCode());
        values.put(StringDecoder.decode(""), packageModel.getVersionName());
        values.put(StringDecoder.decode(""), packageModel.isChecked() ? 1 : 0);
        values.put(StringDecoder.decode(""), packageModel.isSystemApp() ? 1 : 0);
        values.put(StringDecoder.decode(""), packageModel.getFirstInstallTime());
        values.put(StringDecoder.decode(""), packageModel.getLastUpdateTime());
        values.put(StringDecoder.decode(""), packageModel.isHidden());
        return values;
    }
}
