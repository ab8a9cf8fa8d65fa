// Stand-in for MobTech MobTools' one-table SQLite helper (SQLiteHelper, renamed into unnamed; com.mob is not served): a
// database file per table name, the table made with the columns added before its first use.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SqliteHelper {
    private SqliteHelper() {
    }

    /** The table {@code name} in the database file of the same name. */
    public static Table open(Context context, String name) {
        return new Table(context.getApplicationContext(), name);
    }

    public static long insert(Table table, ContentValues values) {
        return table.db().insert(table.name, null, values);
    }

    public static Cursor query(Table table, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        return table.db().query(table.name, columns, selection, selectionArgs, null, null, orderBy);
    }

    public static int delete(Table table, String whereClause, String[] whereArgs) {
        return table.db().delete(table.name, whereClause, whereArgs);
    }

    public static final class Table {
        private final Context context;
        private final String name;
        private final List<String> columns = new ArrayList<>();
        private SQLiteDatabase db;

        private Table(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        /** Adds a column of SQLite type {@code type}; takes effect when the table is made. */
        public void addColumn(String column, String type, boolean notNull) {
            columns.add(column + " " + type + (notNull ? " not null" : ""));
        }

        private synchronized SQLiteDatabase db() {
            if (db == null) {
                File file = context.getDatabasePath(name);
                file.getParentFile().mkdirs();
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
                db.execSQL("create table if not exists " + name + " (_id integer primary key autoincrement, "
                        + String.join(", ", columns) + ")");
            }
            return db;
        }
    }
}
