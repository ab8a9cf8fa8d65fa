package unnamed;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The implementation Room looks up for {@link StatDatabase} (what its annotation processor writes): creates the
 * statistics table and hands out {@link StatDaoImpl}.
 */
public final class StatDatabase_Impl extends StatDatabase {

    private volatile StatDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL,"
                        + " `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, "stat-1", "stat-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `" + TABLE + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public StatDao statDao() {
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }
}
