/*
 * Opens and versions an SQLite database through Android's SQLiteOpenHelper. onCreate runs two
 * statements on a fresh database, and onUpgrade replays each version step above the stored one.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = StringDecoder.decode("");
    private static final int DATABASE_VERSION = 2;

    private Context appContext;

    public DbHelper(Context context) {
        super(context, StringDecoder.decode(""), null, DATABASE_VERSION);
        // Holds the application context instead of the caller's context, so the helper does not
        // keep an Activity alive.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks every version after oldVersion up to newVersion. For example, 1 to 2 runs only
        // case 2, and a database already at version 2 runs nothing. Steps with no case fall to
        // default.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    migrateToVersion2(db);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Schema change introduced with version 2.
     */
    private void migrateToVersion2(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
    }
}
