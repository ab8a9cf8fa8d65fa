/*
 * Keeps a local database table of installed-app records in step with what PackageManager reports.
 * scanInstalledApps and getAppInfo build PackageRecord objects from package data. queryAll and
 * queryByPackageName read stored rows back through PackageInfoUtils, and the insert, replace,
 * delete and update methods write them, the batch ones inside one transaction. mergeWithInstalled
 * copies stored id, status, timestamp and notification flag onto freshly scanned records and
 * deletes rows for packages not in the scan. close only drops the helper and context, after which
 * the other methods return early.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.List;

public class AppInfoStore {

    private DbHelper dbHelper;
    private Context context;

    public AppInfoStore(Context context) {
        // Holds the application context rather than the caller's, so a short-lived context passed
        // in is not retained.
        this.context = context.getApplicationContext();
        this.dbHelper = new DbHelper(this.context);
    }

    public PackageRecord getAppInfo(String packageName) {
        // Returns null after close(), and also when the package lookup or record building throws,
        // since the exception is only printed.
        if (this.context == null) {
            return null;
        }
        PackageRecord packageRecord = null;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            packageRecord = PackageInfoUtils.buildPackageModel(packageManager, packageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageRecord;
    }

    public void insert(PackageRecord packageRecord) {
        if (packageRecord == null) {
            return;
        }
        // Wraps the single record in a list so the batch path handles binding and the transaction.
        ArrayList<PackageRecord> packageRecords = new ArrayList<>();
        packageRecords.add(packageRecord);
        insertAll(packageRecords);
    }

    public void insertAll(ArrayList<PackageRecord> packageRecords) {
        if (packageRecords == null || packageRecords.isEmpty() || this.dbHelper == null || this.context == null) {
            return;
        }

        // Iterates over a shallow copy of the list, so the caller's list can change while rows are
        // written without disturbing the loop.
        List<PackageRecord> copy = new ArrayList<>();
        copy.addAll(packageRecords);

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        String sql = StringDecoder.decode("");
        // All rows go through one compiled statement inside one transaction; each pass clears the
        // bindings, binds the seven parameters in order 1 to 7, and inserts. The system-app flag
        // is stored as 1 or 0.
        SQLiteStatement statement = db.compileStatement(sql);
        for (PackageRecord model : copy) {
            statement.clearBindings();
            statement.bindString(1, model.getAppName());
            statement.bindString(2, model.getPackageName());
            statement.bindLong(3, model.getVersionCode());
            statement.bindString(4, model.getVersionName());
            statement.bindLong(5, (model.isSystemApp() ? 1 : 0));
            statement.bindLong(6, model.getInstallTime());
            statement.bindLong(7, model.getUpdateTime());
            statement.executeInsert();
        }
        // Rows are committed only when setTransactionSuccessful runs before endTransaction.
        db.setTransactionSuccessful();
        db.endTransaction();
        // The database is closed after each batch; the next call opens it again through the
        // helper.
        db.close();
    }

    public void replaceOne(PackageRecord packageRecord) {
        if (packageRecord == null) {
            return;
        }
        ArrayList<PackageRecord> packageRecords = new ArrayList<>();
        packageRecords.add(packageRecord);
        replaceAll(packageRecords);
    }

    public void replaceAll(ArrayList<PackageRecord> packageRecords) {
        if (packageRecords == null || packageRecords.isEmpty() || this.dbHelper == null || this.context == null) {
            return;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        String sql = StringDecoder.decode("");
        // Binds the same seven parameters in the same order as insertAll, but loops over the
        // caller's list directly.
        SQLiteStatement statement = db.compileStatement(sql);
        for (PackageRecord model : packageRecords) {
            statement.clearBindings();
            statement.bindString(1, model.getAppName());
            statement.bindString(2, model.getPackageName());
            statement.bindLong(3, model.getVersionCode());
            statement.bindString(4, model.getVersionName());
            statement.bindLong(5, (model.isSystemApp() ? 1 : 0));
            statement.bindLong(6, model.getInstallTime());
            statement.bindLong(7, model.getUpdateTime());
            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void deleteAll(ArrayList<PackageRecord> packageRecords) {
        if (packageRecords == null || packageRecords.isEmpty() || this.dbHelper == null || this.context == null) {
            return;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (PackageRecord model : packageRecords) {
            // Deletes one row per record, matching the record's id passed as a bound argument, all
            // in one transaction.
            db.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[]{String.valueOf(model.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void deleteOne(PackageRecord packageRecord) {
        if (packageRecord == null) {
            return;
        }
        if (this.dbHelper == null || this.context == null) {
            return;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Single delete without a transaction; the id is appended to the where text rather than
        // bound.
        db.delete(
            StringDecoder.decode(""),
            StringDecoder.decode("") + packageRecord.getId(),
            null
        );
        db.close();
    }

    public void close() {
        this.dbHelper = null;
        this.context = null;
    }

    public void mergeWithInstalled(ArrayList<PackageRecord> appInfoModels) {
        if (this.dbHelper == null || this.context == null) {
            return;
        }

        // Stored rows are loaded first; each one matched to a scanned record is removed from this
        // list, so what remains belongs to packages absent from appInfoModels.
        ArrayList<PackageRecord> cacheModels = queryAll();

        // If either list is null or empty no matching happens, so an empty or null scan leaves
        // every stored row to be deleted below.
        if (appInfoModels != null && !appInfoModels.isEmpty() && cacheModels != null && !cacheModels.isEmpty()) {
            // Only the list is copied; the setters below change the caller's own record objects.
            List<PackageRecord> copy = new ArrayList<>();
            copy.addAll(appInfoModels);
            for (PackageRecord model : copy) {
                // Matches by package name, scanning the stored list from its end and stopping at
                // the first match. E.g. scanned [a, b] against stored [a, c]: a takes its stored
                // id, status, time and flag, and c is left over and deleted.
                for (int i = cacheModels.size() - 1; i >= 0; i--) {
                    PackageRecord cacheModel = cacheModels.get(i);
                    if (model.getPackageName().equals(cacheModel.getPackageName())) {
                        model.setId(cacheModel.getId());
                        model.setStatus(cacheModel.getStatus());
                        model.setLastUpdateTime(cacheModel.getLastUpdateTime());
                        model.setNotificationEnabled(cacheModel.isNotificationEnabled());
                        cacheModels.remove(cacheModel);
                        break;
                    }
                }
            }
        }

        if (cacheModels != null && !cacheModels.isEmpty()) {
            // Deletion goes by id, so the leftover rows' stored ids choose which rows are removed.
            deleteAll(cacheModels);
        }
    }

    public PackageRecord queryByPackageName(String packageName) {
        // Returns null for a null or empty name, or after close().
        if (this.dbHelper == null || packageName == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageRecord packageRecord = null;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        Cursor cursor = db.query(StringDecoder.decode(""), null, StringDecoder.decode(""), new String[]{packageName}, null, null, null);
        // Only the first matching row is read, even if several rows share the package name.
        if (cursor.moveToFirst()) {
            packageRecord = PackageInfoUtils.readPackageModelFromCursor(cursor);
        }
        cursor.close();
        return packageRecord;
    }

    public ArrayList<PackageRecord> queryAll() {
        // Returns null after close(), but if the query fails the exception is swallowed and
        // whatever rows were read before the failure are returned.
        if (this.dbHelper == null || this.context == null) {
            return null;
        }
        PackageRecord packageRecord = null;
        ArrayList<PackageRecord> packageRecords = new ArrayList<>();
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.query(StringDecoder.decode(""), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Rows that PackageInfoUtils turns into null are skipped.
                    packageRecord = PackageInfoUtils.readPackageModelFromCursor(cursor);
                    if (packageRecord != null) {
                        packageRecords.add(packageRecord);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return packageRecords;
    }

    public ArrayList<PackageRecord> scanInstalledApps() {
        if (this.context == null) {
            return null;
        }
        ArrayList<PackageRecord> packageRecords = new ArrayList<>();
        PackageManager packageManager = this.context.getPackageManager();
        // Null entries and packages that buildPackageModel cannot turn into a record are skipped,
        // so the result can be shorter than the installed list.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo == null) {
                    continue;
                }
                PackageRecord packageRecord = PackageInfoUtils.buildPackageModel(packageManager, packageInfo);
                if (packageRecord == null) {
                    continue;
                }
                packageRecords.add(packageRecord);
            }
        }
        return packageRecords;
    }

    public void setStatusAll(ArrayList<PackageRecord> packageRecords, boolean z) {
        if (packageRecords == null || packageRecords.isEmpty() || this.dbHelper == null || this.context == null) {
            return;
        }
        // One timestamp is taken for the whole batch, so every updated row and record gets the
        // same last-update time.
        long currentTime = System.currentTimeMillis();
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The status is stored as 1 or 0 beside the timestamp, and the same ContentValues object
        // is reused for every row.
        values.put(StringDecoder.decode(""), Integer.valueOf(z ? 1 : 0));
        values.put(StringDecoder.decode(""), Long.valueOf(currentTime));
        db.beginTransaction();
        for (PackageRecord model : packageRecords) {
            db.update(StringDecoder.decode(""), values, StringDecoder.decode("") + model.getId(), null);
            // The in-memory records are updated to match what was written, so callers need not
            // reload them.
            model.setStatus(z);
            model.setLastUpdateTime(currentTime);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void updateNotificationFlags(ArrayList<PackageRecord> packageRecords) {
        if (packageRecords != null && !packageRecords.isEmpty() && this.dbHelper != null && this.context != null) {
            try {
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                db.beginTransaction();
                for (PackageRecord model : packageRecords) {
                    // A record without a package name keeps notifications enabled in the database,
                    // and its in-memory flag is left unchanged.
                    boolean enabled = true;
                    if (model.getPackageName() != null) {
                        // A package listed in INotificationManageConsts.PACKAGENAME.packageNames
                        // gets notifications disabled: a listed name stores false and an unlisted
                        // one stores true.
                        enabled = !INotificationManageConsts.PACKAGENAME.packageNames.contains(model.getPackageName());
                        model.setNotificationEnabled(enabled);
                    }
                    ContentValues cv = new ContentValues();
                    cv.put(StringDecoder.decode(""), Boolean.valueOf(enabled));
                    db.update(StringDecoder.decode(""), cv, StringDecoder.decode("") + model.getId(), null);
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            } catch (Exception ex) {
            }
        }
    }

    public void updateStatusByPackage(String packageName, boolean status) {
        if (this.dbHelper == null || packageName == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            // Writes only the status column for rows matching the package name, without a
            // transaction and without touching the last-update time; failures are ignored.
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decode(""), Integer.valueOf(status ? 1 : 0));

            db.update(StringDecoder.decode(""), cv, StringDecoder.decode(""), new String[]{packageName});
        } catch (Exception ex) {
        }
    }
}
